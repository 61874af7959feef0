package gcc;

import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;

import gcc.util.GccLdapFilter;

import java.util.Hashtable;
import java.util.Vector;

/**
 <pre>
 LDAP user class
 </pre>
 */
public class GccLdapUsr extends GccLdapMgr
{
  /**
   * Base filter for every user query; each lookup below ANDs one condition onto it through
   * getFilter().
   */
  private static final String USR_FILTER = new String("(objectClass=user)");

  /**
   constructor
   */
  public GccLdapUsr() throws GccLdapException
  {
    super();
    // The base filter must follow super() and precede any search, since every method below reads
    // it back through getFilter() at call time.
    setFilter(USR_FILTER);
    // subtree scope
    setScope(SCOPE_SUB);
    setAttributes(getUsrAttributes());
  }

  /**
   constructor

   @param host
   host name or IP address
   @param port
   port number
   */
  public GccLdapUsr(String host, int port) throws GccLdapException
  {
    super(host, port);
    setFilter(USR_FILTER);
    // SCOPE_SUB is the whole-subtree scope, as in the no-argument constructor.
    setScope(SCOPE_SUB);
    setAttributes(getUsrAttributes());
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
  public GccLdapUsr(String host, int port, String bindDN, String passwd) throws GccLdapException
  {
    super(host, port, bindDN, passwd);
    setFilter(USR_FILTER);
    setScope(SCOPE_SUB);
    setAttributes(getUsrAttributes());
  }

  /**
   returns the filter.

   @return filter
   */
  public static String getUsrFilter() {return USR_FILTER;}

  /**
   lists users by user name.

   @param name
   user name
   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> listByName(String name) throws LDAPException, GccLdapException
  {
    return listByName(null, name);
  }

  /**
   lists user by user name.

   @param baseDN
   base DN
   @param name
   user name
   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> listByName(String baseDN, String name) throws LDAPException, GccLdapException
  {
    // Name lookups default to sort type SORT_CN, the same value sortByCN always uses; code
    // lookups default to SORT_OU.
    return listByName(baseDN, name, SORT_CN);
  }

  /**
   lists user by user name.

   @param baseDN
   base DN
   @param name
   user name
   @param sortType
   sort type
   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> listByName(String baseDN, String name, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Only the value is escaped, and the surrounding asterisks stay unescaped, so this is a
    // substring match. Name "Kim" gives "cn=*Kim*" and matches any cn containing Kim, while an
    // asterisk inside name is matched literally.
    filter = GccLdapFilter.and(getFilter(), "cn=*"+Filter.encodeValue(name)+"*");

    return list(baseDN, filter, sortType);
  }

  /**
   lists users by organization code.

   @param ouCode
   organization code
   @return Vector containing user objects
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String ouCode) throws LDAPException, GccLdapException
  {
    return listByOuCode(null, ouCode);
  }

  /**
   lists users by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return Vector containing user objects
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String baseDN, String ouCode) throws LDAPException, GccLdapException
  {
    return listByOuCode(baseDN, ouCode, SORT_OU);
  }

  /**
   lists users by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @param sortType
   sort type
   @return Vector containing user objects
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String baseDN, String ouCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Exact, escaped match on the user's ouCode attribute, with the same escaping rule as the
    // organization lookups.
    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    return list(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of users by user name.<br>

   @param name
   user name
   @return Vector object containing the found users
   */
  public Vector<String> listDNByName(String name) throws LDAPException, GccLdapException
  {
    return listDNByName(null, name);
  }

  /**
   lists distinguished names of users by user name.<br>

   @param baseDN
   base DN
   @param name
   user name
   @return Vector object containing the found users
   */
  public Vector<String> listDNByName(String baseDN, String name) throws LDAPException, GccLdapException
  {
    return listDNByName(baseDN, name, SORT_CN);
  }

  /**
   lists distinguished names of user by user name.

   @param baseDN
   base DN
   @param name
   user name
   @param sortType
   sort type
   @return Vector object containing the found users
   */
  public Vector<String> listDNByName(String baseDN, String name, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Same substring filter as listByName, returning only distinguished names.
    filter = GccLdapFilter.and(getFilter(), "cn=*"+Filter.encodeValue(name)+"*");

    return listDN(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of users by organization code.

   @param ouCode
   organization code
   @return Vector containing user objects
   */
  public Vector<String> listDNByOuCode(String ouCode) throws LDAPException, GccLdapException
  {
    return listDNByOuCode(null, ouCode);
  }

  /**
   lists distinguished names of users by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return Vector containing user objects
   */
  public Vector<String> listDNByOuCode(String baseDN, String ouCode) throws LDAPException, GccLdapException
  {
    return listDNByOuCode(baseDN, ouCode, SORT_OU);
  }

  /**
   lists distinguished names of users by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @param sortType
   sort type
   @return Vector containing user objects
   */
  public Vector<String> listDNByOuCode(String baseDN, String ouCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    return listDN(baseDN, filter, sortType);
  }

  /**
   searches users sorted by common name(cn).

   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> sortByCN() throws LDAPException, GccLdapException
  {
    return sortByCN(null);
  }

  /**
   searches users sorted by common name(cn).

   @param baseDN
   base DN
   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> sortByCN(String baseDN) throws LDAPException, GccLdapException
  {
    return sortByCN(baseDN, null);
  }

  /**
   searches users sorted by common name(cn).

   @param baseDN
   base DN
   @param filter
   search filter
   @return Vector object containing the found users
   */
  public Vector<Hashtable<String, Object>> sortByCN(String baseDN, String filter) throws LDAPException, GccLdapException
  {
    // A non-null filter is passed as given, without the user base filter ANDed in, so callers must
    // include objectClass themselves. With null, the filter choice is left to list.
    return list(baseDN, filter, SORT_CN);
  }

  /**
   searches users by user name.

   @param cn
   common name
   @return Hashtable object containing the found user
   */
  public Hashtable<String, Object> searchByCN(String cn) throws LDAPException, GccLdapException
  {
    // Exact match on the escaped cn, unlike the substring match of listByName. The base DN is
    // always null because there is no baseDN overload.
    String filter = GccLdapFilter.and(getFilter(), "cn="+Filter.encodeValue(cn));
    return search(null, filter);
  }

  /**
   search distinguished name of user.

   @param cn
   common name(user name)
   @return distinguished name of the found user
   */
  public String searchDNByCN(String cn) throws GccLdapException, LDAPException
  {
    String filter = GccLdapFilter.and(getFilter(), "cn="+Filter.encodeValue(cn));
    // Same exact filter as searchByCN, returning only the distinguished name.
    return searchDN(null, filter);
  }
}
