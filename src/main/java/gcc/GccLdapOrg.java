package gcc;

import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;

import gcc.util.GccLdapFilter;

import java.util.Hashtable;
import java.util.Vector;

/**
 <pre>
 LDAP organization class
 </pre>
 */
public class GccLdapOrg extends GccLdapMgr
{
  /**
   * Base filter for every query in this class: entries of objectClass ucOrg2, excluding any whose
   * ou is "people". Each lookup below ANDs one more condition onto it through getFilter().
   */
  private static final String ORG_FILTER = new String("(&(objectClass=ucOrg2)(!(ou=people)))");

  /**
   constructor
   */
  public GccLdapOrg() throws GccLdapException
  {
    super();
    // The base filter must be set after super() and before any list or search call. Every method
    // below reads it back through getFilter() at call time, so a later setFilter on this instance
    // changes every query built here.
    setFilter(ORG_FILTER);
    // subtree scope
    setScope(SCOPE_SUB);
    // Fixes the attribute set returned by every query made through this instance to the
    // organization attributes.
    setAttributes(getOrgAttributes());
  }

  /**
   constructor

   @param host
   host name or IP address
   @param port
   port number
   */
  public GccLdapOrg(String host, int port) throws GccLdapException
  {
    super(host, port);
    setFilter(ORG_FILTER);
    // SCOPE_SUB is the LDAP whole-subtree scope, as in the no-argument constructor, so entries at
    // any depth below the base DN are searched.
    setScope(SCOPE_SUB);
    setAttributes(getOrgAttributes());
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
  public GccLdapOrg(String host, int port, String bindDN, String passwd) throws GccLdapException
  {
    super(host, port, bindDN, passwd);
    setFilter(ORG_FILTER);
    // All three constructors apply the same filter, scope and attributes; only the connection
    // arguments differ.
    setScope(SCOPE_SUB);
    setAttributes(getOrgAttributes());
  }

  /**
   returns the filter.
   
   @return filter
   */
  public static String getOrgFilter() {return ORG_FILTER;}

  /**
   lists organizations by organization code.

   @param ouCode
   organization code
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String ouCode) throws LDAPException, GccLdapException
  {
    // The one-argument overloads pass a null base DN down unchanged; how null is resolved is left
    // to list, listDN, search and searchDN.
    return listByOuCode(null, ouCode);
  }

  /**
   lists organizations by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String baseDN, String ouCode) throws LDAPException, GccLdapException
  {
    // Default sort type SORT_OU is shared by the code, name and level lookups; the parent-code
    // lookups default to SORT_OUCODE instead.
    return listByOuCode(baseDN, ouCode, SORT_OU);
  }

  /**
   lists organizations by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuCode(String baseDN, String ouCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Filter.encodeValue escapes the filter-special characters in the value, such as asterisk,
    // parentheses and backslash, so the code is matched literally and cannot add clauses. For
    // example "A*" matches only the literal code "A*", not every code starting with A.
    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    return list(baseDN, filter, sortType);
  }

  /**
   lists organizations by organization name.

   @param ou
   organization
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOu(String ou) throws LDAPException, GccLdapException
  {
    return listByOu(null, ou);
  }

  /**
   lists organizations by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOu(String baseDN, String ou) throws LDAPException, GccLdapException
  {
    return listByOu(baseDN, ou, SORT_OU);
  }

  /**
   lists organizations by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOu(String baseDN, String ou, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Exact, escaped match on ou, so no prefix or substring search happens here.
    filter = GccLdapFilter.and(getFilter(), "ou="+Filter.encodeValue(ou));

    return list(baseDN, filter, sortType);
  }

  /**
   lists organizations by organization level.

   @param level
   organization level
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuLevel(int level) throws LDAPException, GccLdapException
  {
    return listByOuLevel(null, level);
  }

  /**
   lists organizations by organization level.

   @param baseDN
   base DN
   @param level
   hierarchy level
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuLevel(String baseDN, int level) throws LDAPException, GccLdapException
  {
    return listByOuLevel(baseDN, level, SORT_OU);
  }

  /**
   lists organizations by organization level.

   @param baseDN
   base DN
   @param level
   hierarchy level
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByOuLevel(String baseDN, int level, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // level is an int, so its decimal form needs no escaping; level 3 adds "ouLevel=3".
    filter = GccLdapFilter.and(getFilter(), "ouLevel="+level);

    return list(baseDN, filter, sortType);
  }

  /**
   lists organizations by top organization code.

   @param tOuCode
   top organization
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByTOuCode(String tOuCode) throws LDAPException, GccLdapException
  {
    return listByTOuCode(null, tOuCode);
  }

  /**
   lists organizations by top organization code.

   @param baseDN
   base DN
   @param tOuCode
   top organization
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByTOuCode(String baseDN, String tOuCode) throws LDAPException, GccLdapException
  {
    return listByTOuCode(baseDN, tOuCode, SORT_OU);
  }

  /**
   lists organizations by top organization code.

   @param baseDN
   base DN
   @param tOuCode
   top organization
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByTOuCode(String baseDN, String tOuCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    // Matched against topOuCode, with the same escaping as the other code lookups.
    filter = GccLdapFilter.and(getFilter(), "topOuCode="+Filter.encodeValue(tOuCode));

    return list(baseDN, filter, sortType);
  }

  /**
   lists organizations by parent organization code.

   @param pOuCode
   parent organization code
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByPOuCode(String pOuCode) throws LDAPException, GccLdapException
  {
    return listByPOuCode(null, pOuCode);
  }

  /**
   lists organizations by parent organization code.

   @param baseDN
   base DN
   @param pOuCode
   parent organization code
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByPOuCode(String baseDN, String pOuCode) throws LDAPException, GccLdapException
  {
    // Parent-code lookups default to SORT_OUCODE rather than the SORT_OU used by the other
    // organization lookups. Changing either default changes the order existing callers get back.
    return listByPOuCode(baseDN, pOuCode, SORT_OUCODE);
  }

  /**
   lists organizations by parent organization code.

   @param baseDN
   base DN
   @param pOuCode
   parent organization code
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<Hashtable<String, Object>> listByPOuCode(String baseDN, String pOuCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "parentOuCode="+Filter.encodeValue(pOuCode));

    return list(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of organizations by organization code.

   @param ouCode
   organization code
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuCode(String ouCode) throws LDAPException, GccLdapException
  {
    return listDNByOuCode(null, ouCode);
  }

  /**
   lists distinguished names of organizations by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuCode(String baseDN, String ouCode) throws LDAPException, GccLdapException
  {
    return listDNByOuCode(baseDN, ouCode, SORT_OU);
  }

  /**
   lists distinguished names of organizations by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuCode(String baseDN, String ouCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    // Builds the same filter as listByOuCode but returns only distinguished names.
    return listDN(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of organizations by organization name.

   @param ou
   organization
   @return Vector containing organizations
   */
  public Vector<String> listDNByOu(String ou) throws LDAPException, GccLdapException
  {
    return listDNByOu(null, ou);
  }

  /**
   lists distinguished names of organizations by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @return Vector containing organizations
   */
  public Vector<String> listDNByOu(String baseDN, String ou) throws LDAPException, GccLdapException
  {
    return listDNByOu(baseDN, ou, SORT_OU);
  }

  /**
   lists distinguished names of organizations by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<String> listDNByOu(String baseDN, String ou, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ou="+Filter.encodeValue(ou));

    return listDN(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of organizations by organization level.

   @param level
   organization level
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuLevel(int level) throws LDAPException, GccLdapException
  {
    return listDNByOuLevel(null, level);
  }

  /**
   lists distinguished names of organizations by organization level.

   @param baseDN
   base DN
   @param level
   hierarchy level
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuLevel(String baseDN, int level) throws LDAPException, GccLdapException
  {
    return listDNByOuLevel(baseDN, level, SORT_OU);
  }

  /**
   lists distinguished names of organizations by organization level.

   @param baseDN
   base DN
   @param level
   hierarchy level
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<String> listDNByOuLevel(String baseDN, int level, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ouLevel="+level);

    return listDN(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of organizations by top organization code.

   @param tOuCode
   top organization
   @return Vector containing organizations
   */
  public Vector<String> listDNByTOuCode(String tOuCode) throws LDAPException, GccLdapException
  {
    return listDNByTOuCode(null, tOuCode);
  }

  /**
   lists distinguished names of organizations by top organization code.

   @param baseDN
   base DN
   @param tOuCode
   top organization
   @return Vector containing organizations
   */
  public Vector<String> listDNByTOuCode(String baseDN, String tOuCode) throws LDAPException, GccLdapException
  {
    return listDNByTOuCode(baseDN, tOuCode, SORT_OU);
  }

  /**
   lists distinguished names of organizations by top organization code.

   @param baseDN
   base DN
   @param tOuCode
   top organization
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<String> listDNByTOuCode(String baseDN, String tOuCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "topOuCode="+Filter.encodeValue(tOuCode));

    return listDN(baseDN, filter, sortType);
  }

  /**
   lists distinguished names of organizations by parent organization code.

   @param pOuCode
   parent organization code
   @return Vector containing organizations
   */
  public Vector<String> listDNByPOuCode(String pOuCode) throws LDAPException, GccLdapException
  {
    return listDNByPOuCode(null, pOuCode);
  }

  /**
   lists distinguished names of organizations by parent organization code.

   @param baseDN
   base DN
   @param pOuCode
   parent organization code
   @return Vector containing organizations
   */
  public Vector<String> listDNByPOuCode(String baseDN, String pOuCode) throws LDAPException, GccLdapException
  {
    return listDNByPOuCode(baseDN, pOuCode, SORT_OUCODE);
  }

  /**
   lists distinguished names of organizations by parent organization code.

   @param baseDN
   base DN
   @param pOuCode
   parent organization code
   @param sortType
   sort type
   @return Vector containing organizations
   */
  public Vector<String> listDNByPOuCode(String baseDN, String pOuCode, int sortType) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "parentOuCode="+Filter.encodeValue(pOuCode));

    // Same filter as listByPOuCode, returning distinguished names with the same default sort type
    // of SORT_OUCODE.
    return listDN(baseDN, filter, sortType);
  }

  /**
   searches an organization by organization name.

   @param ou
   organization
   @return Hashtable object containing the organization
   */
  public Hashtable<String, Object> searchByOu(String ou) throws LDAPException, GccLdapException
  {
    return searchByOu(null, ou);
  }

  /**
   searches an organization by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @return Hashtable object containing the organization
   */
  public Hashtable<String, Object> searchByOu(String baseDN, String ou) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ou="+Filter.encodeValue(ou));

    // Returns a single entry, unlike listByOu; what comes back when several entries or none match
    // is decided by search.
    return search(baseDN, filter, null);
  }

  /**
   searches an organization by organization code.

   @param ouCode
   organization code
   @return Hashtable object containing the organization
   */
  public Hashtable<String, Object> searchByOuCode(String ouCode) throws LDAPException, GccLdapException
  {
    return searchByOuCode(null, ouCode);
  }

  /**
   searches an organization by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return Hashtable object containing the organization
   */
  public Hashtable<String, Object> searchByOuCode(String baseDN, String ouCode) throws LDAPException, GccLdapException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    return search(baseDN, filter, null);
  }

  /**
   searches an organization by organization name.

   @param ou
   organization
   @return distinguished name of the organization
   */
  public String searchDNByOu(String ou) throws GccLdapException, LDAPException
  {
    return searchDNByOu(null, ou);
  }

  /**
   searches an organization by organization name.

   @param baseDN
   base DN
   @param ou
   organization
   @return distinguished name of the organization
   */
  public String searchDNByOu(String baseDN, String ou) throws GccLdapException, LDAPException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ou="+Filter.encodeValue(ou));

    // Builds the same filter as searchByOu but asks only for the distinguished name.
    return searchDN(baseDN, filter);
  }

  /**
   searches an organization by organization code.

   @param ouCode
   organization code
   @return distinguished name of the organization
   */
  public String searchDNByOuCode(String ouCode) throws GccLdapException, LDAPException
  {
    return searchDNByOuCode(null, ouCode);
  }

  /**
   searches an organization by organization code.

   @param baseDN
   base DN
   @param ouCode
   organization code
   @return distinguished name of the organization
   */
  public String searchDNByOuCode(String baseDN, String ouCode) throws GccLdapException, LDAPException
  {
    String filter;

    filter = GccLdapFilter.and(getFilter(), "ouCode="+Filter.encodeValue(ouCode));

    // Builds the same filter as searchByOuCode but asks only for the distinguished name.
    return searchDN(baseDN, filter);
  }
}
