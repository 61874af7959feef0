package gcc;

import com.unboundid.ldap.sdk.LDAPException;

import java.util.Hashtable;
import java.util.Vector;

/**
 <pre>
 Public organization object
 </pre>
 */
public class GccLdapPubOrg extends GccLdapOrg
{
  /**
   constructor
   */
  public GccLdapPubOrg() throws Exception
  {
    super();
    // setOrganType(OTYPE_PUBLIC) runs after GccLdapOrg has already set the filter, scope and
    // attributes, so it is applied on top of that configuration.
    setOrganType(OTYPE_PUBLIC);
  }

  /**
   constructor

   @param host
   host name or IP address
   @param port
   port number
   */
  public GccLdapPubOrg(String host, int port) throws Exception
  {
    super(host, port);
    setOrganType(OTYPE_PUBLIC);
  }

  /**
   constructor

   @param host
   host name or IP address
   @param port
   port number
   @param bindDN
   bind DN
   @param passwd
   bind password
   */
  public GccLdapPubOrg(String host, int port, String bindDN, String passwd) throws Exception
  {
    super(host, port, bindDN, passwd);
    setOrganType(OTYPE_PUBLIC);
  }

  /**
   searches organizations by objectClass and starting character of ou.

   @param group
   '0': ~ ga(가)
   'ㄱ':ga(가) ~ nna(나)
   'ㄴ':na(나) ~ dda(다)
   'ㄷ':da(다) ~ la(라)
   'ㄹ':la(라) ~ ma(마)
   'ㅁ':ma(마) ~ ba(바)
   'ㅂ':ba(바) ~ sa(사)
   'ㅅ':sa(사) ~ a(아)
   'ㅇ':a(아) ~ ja(자)
   'ㅈ':ja(자) ~ cha(차)
   'ㅊ':cha(차) ~ ka(카)
   'ㅋ':ka(카) ~ ta(타)
   'ㅌ':ta(타) ~ pa(파)
   'ㅍ':pa(파) ~ ha(하)
   'ㅎ':ha(하) ~
   @return Vector object containing the found organizations
   */
  public Vector<String> listDN(char group) throws LDAPException, GccLdapException
  {
    // The char argument selects this overload and not an inherited listDN taking a String filter.
    // Passing a String here would run it as a raw filter instead of a group.
    return listDN(null, group);
  }

  /**
   searches organizations by objectClass and starting character of ou.

   @param baseDN
   base DN
   @param group
   starting character of name<br>

   @return Vector object containing the found organizations
   */
  public Vector<String> listDN(String baseDN, char group) throws LDAPException, GccLdapException
  {
    String filter = null;

    // makeFilter throws for an unlisted group before any search is sent.
    filter = makeFilter(group);
    return listDN(baseDN, filter);
  }

  /**
   searches organizations by objectClass and starting character of ou.

   @param group
   '0': ~ ga(가)
   'ㄱ':ga(가) ~ nna(나)
   'ㄴ':na(나) ~ dda(다)
   'ㄷ':da(다) ~ la(라)
   'ㄹ':la(라) ~ ma(마)
   'ㅁ':ma(마) ~ ba(바)
   'ㅂ':ba(바) ~ sa(사)
   'ㅅ':sa(사) ~ a(아)
   'ㅇ':a(아) ~ ja(자)
   'ㅈ':ja(자) ~ cha(차)
   'ㅊ':cha(차) ~ ka(카)
   'ㅋ':ka(카) ~ ta(타)
   'ㅌ':ta(타) ~ pa(파)
   'ㅍ':pa(파) ~ ha(하)
   'ㅎ':ha(하) ~
   @return Vector object containing the found organizations
   */
  public Vector<Hashtable<String, Object>> list(char group) throws LDAPException, GccLdapException
  {
    return list(null, group);
  }

  /**
   searches organizations by objectClass and starting character of ou.

   @param baseDN
   base DN
   @param group
   starting character of name<br>

   @return Vector object contains the found organizations
   */
  public Vector<Hashtable<String, Object>> list(String baseDN, char group) throws LDAPException, GccLdapException
  {
    String filter = null;

    filter = makeFilter(group);
    // The generated filter replaces the class filter entirely, so these queries do not include the
    // ou=people exclusion from GccLdapOrg.
    return list(baseDN, filter);
  }

  /**
   makes a filter according to the provided group(organization name).

   @param group
   starting character of filter<br>

   @return generated filter
   */
  private String makeFilter(char group) throws GccLdapException
  {
    String filter = null;

    // Each case's lower bound is the previous case's upper bound, and both comparisons are
    // inclusive. An ou equal to a shared bound therefore falls into both neighbouring groups. '0'
    // has only an upper bound and 'ㅎ' only a lower bound, so both ends are open, and the ordering
    // used is the server's ordering rule for ou.
    switch(group)
    {
      case '0':
        filter = new String("(&(ou<=\uac00)(objectclass=ucOrg2))");
        break;
      case 'ㄱ':
        filter = new String("(&(ou>=\uac00)(ou<=\ub098)(objectclass=ucOrg2))");
        break;
      case 'ㄴ':
        filter = new String("(&(ou>=\ub098)(ou<=\ub2e4)(objectclass=ucOrg2))");
        break;
      case 'ㄷ':
        filter = new String("(&(ou>=\ub2e4)(ou<=\ub77c)(objectclass=ucOrg2))");
        break;
      case 'ㄹ':
        filter = new String("(&(ou>=\ub77c)(ou<=\ub9c8)(objectclass=ucOrg2))");
        break;
      case 'ㅁ':
        filter = new String("(&(ou>=\ub9c8)(ou<=\ubc14)(objectclass=ucOrg2))");
        break;
      case 'ㅂ':
        filter = new String("(&(ou>=\ubc14)(ou<=\uc0ac)(objectclass=ucOrg2))");
        break;
      case 'ㅅ':
        filter = new String("(&(ou>=\uc0ac)(ou<=\uc544)(objectclass=ucOrg2))");
        break;
      case 'ㅇ':
        filter = new String("(&(ou>=\uc544)(ou<=\uc790)(objectclass=ucOrg2))");
        break;
      case 'ㅈ':
        filter = new String("(&(ou>=\uc790)(ou<=\ucc28)(objectclass=ucOrg2))");
        break;
      case 'ㅊ':
        filter = new String("(&(ou>=\ucc28)(ou<=\uce74)(objectclass=ucOrg2))");
        break;
      case 'ㅋ':
        filter = new String("(&(ou>=\uce74)(ou<=\ud0c0)(objectclass=ucOrg2))");
        break;
      case 'ㅌ':
        filter = new String("(&(ou>=\ud0c0)(ou<=\ud30c)(objectclass=ucOrg2))");
        break;
      case 'ㅍ':
        filter = new String("(&(ou>=\ud30c)(ou<=\ud558)(objectclass=ucOrg2))");
        break;
      case 'ㅎ':
        filter = new String("(&(ou>=\ud558)(objectclass=ucOrg2))");
        break;
      default:
        // Any other character, including other digits and Latin letters, is rejected with the
        // offending character in the message.
        throw new GccLdapException(GccLdapException.NOPUBGROUP, "input group:"+group);
    }
    return filter;
  }
}
