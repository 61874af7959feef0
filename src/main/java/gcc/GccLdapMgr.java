/*
 * Runs LDAP searches against a directory set up through the base class, and returns entry counts,
 * DN lists, one entry, or lists of per-entry attribute tables. Each public family is a chain of
 * overloads. Shorter ones pass null or a sort type down to a wrapper, which opens a fresh
 * connection with connect(), calls the overload that takes an LDAPConnection, and closes the
 * connection in finally with disconnect(). Those worker overloads replace a null base DN, filter
 * or attribute list with base class defaults, run one search, optionally sort the entries
 * client-side with EntrySorter, and convert each entry. Every wrapper call overwrites the shared
 * field ld, so a caller passing its own connection to a worker overload manages that connection
 * itself.
 */
package gcc;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DereferencePolicy;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.EntrySorter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPConnectionOptions;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.controls.SortKey;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.Vector;

public class GccLdapMgr extends GccLdapBase {

    /**
     * Sort type codes for the int sortType overloads of listDN and list. OU, OUCODE, ORDER, CN and
     * LEVEL select ou, ouCode, ouOrder, cn and ouLevel as one ascending key. NONE keeps the order
     * the search returned, and any other value throws GccLdapException with NOSORTTYPE.
     */
    public static final int SORT_NONE   = 0;
    public static final int SORT_OU     = 1;
    public static final int SORT_OUCODE = 2;
    public static final int SORT_ORDER  = 3;
    public static final int SORT_CN     = 4;
    public static final int SORT_LEVEL  = 5;

    /**
     * Connection made by connect() and closed by disconnect(). It is null until the first connect,
     * and each connect replaces it with a new connection object.
     */
    private LDAPConnection ld = null;

    public GccLdapMgr() throws GccLdapException {
        super();
    }
    /**
     * Host and port, and in the next form a bind DN and password, go to the base class, whose
     * getters connect() reads each time it runs.
     */
    public GccLdapMgr(String host, int port) throws GccLdapException {
        super(host, port);
    }
    public GccLdapMgr(String host, int port, String bindDN, String passwd) throws GccLdapException {
        super(host, port, bindDN, passwd);
    }

    /**
     * Builds a new connection from the base class settings, stores it in ld and returns it. A zero
     * connect timeout, search timeout or size limit leaves the library default for that option. A
     * nonzero size limit is passed as the maximum message size.
     */
    protected LDAPConnection connect()
        throws LDAPException, GccLdapException
    {
        ld = new LDAPConnection();
        LDAPConnectionOptions options = new LDAPConnectionOptions();

        if (getConnTimeout() != 0) {
            options.setConnectTimeoutMillis(getConnTimeout());
        }
        if (getSearchTimeout() != 0) {
            options.setResponseTimeoutMillis(getSearchTimeout());
        }
        if (getSizeLimit() != 0) {
            options.setMaxMessageSize(getSizeLimit());
        }

        ld.setConnectionOptions(options);
        // The connection must be open before bind can send its request. When getBindDN() is null
        // no bind is sent. A connect or bind failure propagates as LDAPException with ld already
        // assigned, so the wrapper's finally still reaches disconnect().
        ld.connect(getHost(), getPort());
        if (getBindDN() != null) {
            ld.bind(getBindDN(), getPassword());
        }
        log.info("connect GCC_LDAP ("+getHost()+":"+getPort()+")");

        return ld;
    }

    protected void disconnect()
        throws LDAPException
    {
        // The null check covers a disconnect before any connect. The isConnected check covers a
        // connect that failed, since every wrapper calls this in finally whether or not connecting
        // worked.
        if (ld != null && ld.isConnected()) {
            ld.close();
        }
    }

    /**
     * Returns the last connection from connect(). It is null before the first connect and already
     * closed once a wrapper method has returned.
     */
    protected LDAPConnection getConnect() {
        return ld;
    }

    // LDAP DB에서 조회된 총건수를 반환한다.
    public int getCount()
        throws LDAPException, GccLdapException
    {
        // Each shorter overload passes null, and the worker swaps in the base class default base
        // DN and filter.
        return getCount(null);
    }
    // LDAP DB에서 조회된 총건수를 반환한다.
    public int getCount(String baseDN)
        throws LDAPException, GccLdapException
    {
        return getCount(baseDN, null);
    }
    public int getCount(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        // connect() sits inside the try, so disconnect() runs after a failed connect or bind as
        // well as after a failed or successful search; the same pattern holds for every wrapper
        // below.
        try {
            connect();
            return getCount(ld, baseDN, filter);
        }
        finally {
            disconnect();
        }
    }
    /**
     * Counts matches by fetching every matching entry with only cn requested and returning the
     * list size. For example, a filter matching 37 entries downloads 37 small entries and returns
     * 37. This request is built without the explicit size and time limits the other searches here
     * pass.
     */
    public int getCount(LDAPConnection ld, String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        String[] attrs = { "cn" };
        // A null base DN or filter falls back to the base class defaults, so any overload may pass
        // null for either.
        if (baseDN == null) {
            baseDN = getBaseDN();
        }
        if (filter == null) {
            filter = getFilter();
        }

        // LDAP검색 기준 정보를 로그에 기록
        long searchTime = System.currentTimeMillis();
        log.info("[\uac80\uc0c9\uc870\uac74] baseDN:" + baseDN + ", scope:" + getScope() + ", filter:" + filter);

        // LDAP DB 검색
        SearchRequest searchRequest = new SearchRequest(baseDN, SearchScope.valueOf(getScope()), filter, attrs);
        searchRequest.setTypesOnly(false);
        List<SearchResultEntry> res = ld.search(searchRequest).getSearchEntries();
        log.info("[ TIME:getCount(search) ] " + (System.currentTimeMillis()-searchTime)+" ms");
        // 검색 결과 건수를 리턴한다.
        log.info("count:" + res.size());

        return res.size();
    }

    // LDAP DB에서 각 엔트리의 DN들을 Vector 형태로 반환한다.
    // 정렬 기준은 OU명으로 한다.
    public Vector<String> listDN()
        throws LDAPException, GccLdapException
    {
        // Defaults flow through listDN(baseDN, filter), which both fetches and sorts by ou.
        return listDN(null);
    }
    // LDAP DB에서 각 엔트리의 DN들을 Vector 형태로 반환한다.
    // 정렬 기준은 OU명으로 한다.
    public Vector<String> listDN(String baseDN)
        throws LDAPException, GccLdapException
    {
        return listDN(baseDN, null);
    }
    /**
     * Passes the same one-element ou array as returned attributes and as sort keys, so every entry
     * carries the value it is sorted on. The zero-filled boolean[1] supplies one false flag, which
     * the sort loop turns into ascending order.
     */
    public Vector<String> listDN(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        String[] attrs = { "ou" };
        boolean[] ascend = new boolean[1];

        return listDN(baseDN, filter, attrs, attrs, ascend);
    }
    /**
     * Maps a sort type to one ascending key. Unlike listDN(baseDN, filter), these paths pass null
     * attributes, so entries come back with the default attribute set rather than only ou.
     */
    public Vector<String> listDN(String baseDN, String filter, int sortType)
        throws LDAPException, GccLdapException
    {
        if (sortType == SORT_OU) {
            String[] sortAttrs = { "ou" };
            boolean[] ascend = new boolean[1];
            return listDN(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_OUCODE) {
            String[] sortAttrs = { "ouCode" };
            boolean[] ascend = new boolean[1];
            return listDN(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_ORDER) {
            String[] sortAttrs = { "ouOrder" };
            boolean[] ascend = new boolean[1];
            return listDN(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_CN) {
            String[] sortAttrs = { "cn" };
            boolean[] ascend = new boolean[1];
            return listDN(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_LEVEL) {
            String[] sortAttrs = { "ouLevel" };
            boolean[] ascend = new boolean[1];
            return listDN(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_NONE) {
            // Null sort arrays tell the worker to keep the order the search returned.
            return listDN(baseDN, filter, null, null);
        }
        else {
            throw new GccLdapException(GccLdapException.NOSORTTYPE, "sort type:"+sortType);
        }
    }
    public Vector<String> listDN(String baseDN, String filter, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        return listDN(baseDN, filter, null, sortAttrs, sortAscend);
    }
    /**
     * Opens a connection for this call alone. A null attrs list is resolved to defaults inside the
     * worker.
     */
    public Vector<String> listDN(String baseDN, String filter, String[] attrs, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        try {
            connect();
            return listDN(ld, baseDN, filter, attrs, sortAttrs, sortAscend);
        }
        finally {
            disconnect();
        }
    }
    /**
     * Runs one search and returns the DNs of the results, in sort-key order when sortAttrs is
     * non-null and in returned order otherwise. attrs only matters for sorting, since every entry
     * carries its DN. sortAscend must have at least as many elements as sortAttrs, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public Vector<String> listDN(LDAPConnection ld, String baseDN, String filter, String[] attrs, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        if (baseDN == null) {
            baseDN = getBaseDN();
        }
        if (filter == null) {
            filter = getFilter();
        }
        // Null attrs takes getAttributes() when that is set, and getOrgAttributes() otherwise.
        if (attrs == null) {
            if (getAttributes() != null) {
                attrs = getAttributes();
            }
            else {
                attrs = getOrgAttributes();
            }
        }

        Vector<String> list = new Vector<String>();
        long sTime = System.currentTimeMillis();

        // LDAP DB의 엔트리들을 검색
        SearchRequest searchRequest = new SearchRequest(baseDN, SearchScope.valueOf(getScope()),
                                                        DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(),
                                                        false, filter, attrs);
        // LDAP검색 기준 정보를 로그에 기록
        log.info("[\uac80\uc0c9\uc870\uac74] baseDN:" + baseDN + ", scope:" + getScope() + ", filter:" + filter);
        // The request carries the configured size limit and search timeout as its limits, never
        // dereferences aliases, and asks for values, not only types. All matching entries are held
        // in memory before sorting starts.
        List<SearchResultEntry> res = ld.search(searchRequest).getSearchEntries();
        log.info("[ TIME:listDN(search) ] " + (System.currentTimeMillis()-sTime)+" ms");
        SearchResultEntry entry = null;
        Entry ent= null;
        // Sorting happens on the client after the whole result has arrived, with one SortKey per
        // attribute in array order, the first being the primary key.
        if (sortAttrs != null) {
            // 검색 결과의 정렬
            List<SortKey> sortKey = new ArrayList<SortKey>();
            String sAttr = null;
            boolean sAscend = true;
            for (int i = 0; i < sortAttrs.length; i++) {
                sAttr = sortAttrs[i];
                // The flag goes to SortKey as its reverse-order argument, so false gives ascending
                // order and true descending. A new boolean array holds only false.
                sAscend = sortAscend[i];

                sortKey.add(new SortKey(sAttr, sAscend));
                log.debug("sortAttrs: "+sAttr);
            }
            // The false argument orders by the keys alone, not by position in the directory tree.
            // The returned set holds the entries passed in, which is why each can be cast back to
            // SearchResultEntry.
            EntrySorter sorter = new EntrySorter(false, sortKey);
            SortedSet<Entry> sortedEntries = sorter.sort(res);

            Iterator<Entry> iter = sortedEntries.iterator();
            while (iter.hasNext()) {
                ent = iter.next();
                entry = (SearchResultEntry)ent;
                list.add(createListDN(entry));
            }
        }
        else {
            // 정렬 없이 결과를 Vector에 저장.
            log.debug("no sort");
            Iterator<SearchResultEntry> iter = res.iterator();
            while (iter.hasNext()) {
                entry = iter.next();
                list.add(createListDN(entry));
            }
        }
        // Elapsed time here is measured from before the search, so it includes the search time
        // logged above.
        log.info("[ TIME:listDN(listDN) ] " + (System.currentTimeMillis()-sTime)+" ms");

        // 최종 결과 Vector를 반환
        return list;
    }
    // 검색된 하나의 엔트리로 부터 DN을 추출
    private String createListDN(SearchResultEntry entry) {
        // Only the DN is kept; attributes fetched for this entry served the sort.
        return entry.getDN();
    }

    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 OU명으로 한다.
    public Vector<Hashtable<String, Object>> list()
        throws LDAPException, GccLdapException
    {
        return list(null);
    }
    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 OU명으로 한다.
    // 범위는 사용자가 지정한다.
    public Vector<Hashtable<String, Object>> list(String baseDN)
        throws LDAPException, GccLdapException
    {
        return list(baseDN, null);
    }
    public Vector<Hashtable<String, Object>> list(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        // With no sort type given, results are sorted ascending by ou.
        return list(baseDN, filter, SORT_OU);
    }
    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 범위와 정렬은 사용자가 지정한다.
    public Vector<Hashtable<String, Object>> list(String baseDN, String filter, int sortType)
        throws LDAPException, GccLdapException
    {
        // Same mapping as listDN's sortType overload. The entries carry the default attribute set,
        // which is also where the sort reads its key values.
        if (sortType == SORT_OU) {
            String[] sortAttrs = { "ou" };
            boolean[] ascend = new boolean[1];
            return list(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_OUCODE) {
            String[] sortAttrs = { "ouCode" };
            boolean[] ascend = new boolean[1];
            return list(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_ORDER) {
            String[] sortAttrs = { "ouOrder" };
            boolean[] ascend = new boolean[1];
            return list(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_CN) {
            String[] sortAttrs = { "cn" };
            boolean[] ascend = new boolean[1];
            return list(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_LEVEL) {
            String[] sortAttrs = { "ouLevel" };
            boolean[] ascend = new boolean[1];
            return list(baseDN, filter, sortAttrs, ascend);
        }
        else if (sortType == SORT_NONE) {
            return list(baseDN, filter, null, null);
        }
        else {
            throw new GccLdapException(GccLdapException.NOSORTTYPE, "sort type:"+sortType);
        }
    }
    public Vector<Hashtable<String, Object>> list(String baseDN, String filter, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        return list(baseDN, filter, null, sortAttrs, sortAscend);
    }
    public Vector<Hashtable<String, Object>> list(String baseDN, String filter, String[] attrs, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        try {
            connect();
            return list(ld, baseDN, filter, attrs, sortAttrs, sortAscend);
        }
        finally {
            disconnect();
        }
    }
    /**
     * Runs one search and turns each result into a table from createList, ordered by the sort keys
     * when sortAttrs is non-null. Every table has the same keys, dn plus each name in attrs, so
     * any requested attribute can be looked up without a null check. The length rule between
     * sortAttrs and sortAscend from listDN holds here too.
     */
    public Vector<Hashtable<String, Object>> list(LDAPConnection ld, String baseDN, String filter, String[] attrs, String[] sortAttrs, boolean[] sortAscend)
        throws LDAPException, GccLdapException
    {
        if (baseDN == null) {
            baseDN = getBaseDN();
        }
        if (filter == null) {
            filter = getFilter();
        }
        if (attrs == null) {
            if (getAttributes() != null) {
                attrs = getAttributes();
            }
            else {
                attrs = getOrgAttributes();
            }
        }

        Vector<Hashtable<String, Object>> list = new Vector<Hashtable<String, Object>>();
        long sTime = System.currentTimeMillis();

        // LDAP DB의 엔트리들을 검색
        SearchRequest searchRequest = new SearchRequest(baseDN, SearchScope.valueOf(getScope()),
                                                        DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(),
                                                        false, filter, attrs);
        // LDAP검색 기준 정보를 로그에 기록
        log.info("[\uac80\uc0c9\uc870\uac74] baseDN:" + baseDN + ", scope:" + getScope() + ", filter:" + filter);
        List<SearchResultEntry> res = ld.search(searchRequest).getSearchEntries();
        log.info("[ TIME:list(search) ] " + (System.currentTimeMillis()-sTime)+" ms");
        SearchResultEntry entry = null;
        Entry ent= null;
        // count only numbers entries in createList's debug log; it starts at zero and is shown
        // from 1.
        int count = 0;
        if (sortAttrs != null) {
            // 검색 결과의 정렬
            List<SortKey> sortKey = new ArrayList<SortKey>();
            String sAttr = null;
            boolean sAscend = true;
            for (int i = 0; i < sortAttrs.length; i++) {
                sAttr = sortAttrs[i];
                sAscend = sortAscend[i];

                sortKey.add(new SortKey(sAttr, sAscend));
                log.info("sortAttrs: "+sAttr);
            }
            EntrySorter sorter = new EntrySorter(false, sortKey);
            SortedSet<Entry> sortedEntries = sorter.sort(res);

            // 검색의 최종 결과 Vector에 각 엔트리들의 속성정보를 가진 해쉬 테이블을 저장. 정렬 처리됨.
            Iterator<Entry> iter = sortedEntries.iterator();
            while (iter.hasNext()) {
                ent = iter.next();
                entry = (SearchResultEntry)ent;
                // Passing attrs, not the entry's own attribute list, keeps each table's key set
                // equal to the requested names.
                list.add(createList(entry, count, attrs));
                count++;
            }
        }
        else {
            // 정렬 없이 결과를 Vector에 저장.
            log.debug("no sort");
            Iterator<SearchResultEntry> iter = res.iterator();
            while (iter.hasNext()) {
                entry = iter.next();
                list.add(createList(entry, count, attrs));
                count++;
            }
        }
        log.info("[ TIME:list(list) ] " + (System.currentTimeMillis()-sTime)+" ms");

        // 최종 결과 Vector를 반환
        return list;
    }

    // 검색된 하나의 엔트리로 부터 속성정보들을 추출하여 해쉬 테이블 형태로 만들어 반환한다.
    private Hashtable<String, Object> createList(SearchResultEntry entry, int count, String[] attrs) {
        // Builds one table per entry. dn maps to the DN; an attribute with several values maps to
        // a Vector of them in the order the entry holds them; a single value maps to that String.
        // For example, attrs {ou, mail} on an entry with ou=Sales and two mail values gives dn,
        // ou=Sales and mail=[first, second]. A requested name that is literally dn replaces the DN
        // value.
        Hashtable<String, Object> rec = null;
        Attribute anAttr = null;
        Vector<String> values = null;
        String[] arr = null;
        log.debug("#"+(count+1)+", DN: " + entry.getDN());

        // 엔트리 하나의 속성정보를 해쉬 테이블에 저장
        rec = new Hashtable<String, Object>();
        // 엔트리의 DN도 해쉬에 포함시킨다.
        rec.put("dn", entry.getDN());
        // 속성중 하나인 경우 값을 바로 넣고,
        // 멀티 밸류인 경우 별도의 Vector를 만들어 각 값들을 담고, 속성이름을 키로 해서 Vector를 넣는다.
        for (int i = 0; i < attrs.length; i++) {
            anAttr = entry.getAttribute(attrs[i]);
            if (anAttr != null) {
                // size() counts values, so the same attribute can be a String in one table and a
                // Vector in another. Readers must check the value's type.
                if (anAttr.size() > 1) {
                    values = new Vector<String>();
                    arr = anAttr.getValues();
                    for (int j = 0; j < arr.length; j++) {
                        values.addElement(arr[j]);
                    }
                    rec.put(attrs[i], values);
                }
                else {
                    rec.put(attrs[i], anAttr.getValues()[0]);
                }
            }
            else {
                // An absent attribute maps to an empty string rather than a missing key, so it
                // looks the same as a stored empty value.
                rec.put(attrs[i], "");
            }
        }

        return rec;
    }

    // LDAP DB에서 하나의 엔트리를 얻어 속성정보들을 해쉬 테이블 형태로 반환한다.
    public Hashtable<String, Object> search()
        throws LDAPException, GccLdapException
    {
        // Null arguments pass down the chain and become the base class defaults and default
        // attribute set.
        return search(null);
    }
    // LDAP DB에서 하나의 엔트리를 얻어 속성정보들을 해쉬 테이블 형태로 반환한다.
    // 범위는 사용자가 지정한다.
    public Hashtable<String, Object> search(String baseDN)
        throws LDAPException, GccLdapException
    {
        return search(baseDN, null);
    }
    public Hashtable<String, Object> search(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        return search(baseDN, filter, null);
    }
    public Hashtable<String, Object> search(String baseDN, String filter, String[] attrs)
        throws LDAPException, GccLdapException
    {
        try {
            connect();
            return search(ld, baseDN, filter, attrs);
        }
        finally {
            disconnect();
        }
    }
    /**
     * Returns the single matching entry as a table built the same way as in createList. Every
     * match is converted in turn, each replacing the previous table; only afterwards does the
     * count decide. No match throws NODATA, more than one throws MANYENTRY, so a returned table
     * always belongs to the sole match.
     */
    public Hashtable<String, Object> search(LDAPConnection ld, String baseDN, String filter, String[] attrs)
        throws LDAPException, GccLdapException
    {
        if (baseDN == null) {
            baseDN = getBaseDN();
        }
        if (filter == null) {
            filter = getFilter();
        }
        if (attrs == null) {
            if (getAttributes() != null) {
                attrs = getAttributes();
            }
            else {
                attrs = getOrgAttributes();
            }
        }

        long sTime = System.currentTimeMillis();
        // LDAP DB의 엔트리들을 검색
        SearchRequest searchRequest = new SearchRequest(baseDN, SearchScope.valueOf(getScope()),
                                                        DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(),
                                                        false, filter, attrs);
        // LDAP검색 기준 정보를 로그에 기록
        log.info("[\uac80\uc0c9\uc870\uac74] baseDN:" + baseDN + ", scope:" + getScope() + ", filter:" + filter);
        List<SearchResultEntry> res = ld.search(searchRequest).getSearchEntries();
        log.info("[ TIME:search(search) ] " + (System.currentTimeMillis()-sTime)+" ms");

        // 엔트리 하나의 DN과 속성 정보들을 해쉬 테이블 형태로 반환한다.
        SearchResultEntry entry = null;
        Hashtable<String, Object> rec = null;
        int count = 0;
        Attribute anAttr = null;
        Vector<String> values = null;
        String[] arr = null;
        Iterator<SearchResultEntry> iter = res.iterator();
        while (iter.hasNext()) {
            entry = iter.next();
            log.info("DN: " + entry.getDN());

            // 엔트리 하나의 속성정보를 해쉬 테이블에 저장
            rec = new Hashtable<String, Object>();
            // 엔트리의 DN도 해쉬에 포함시킨다.
            rec.put("dn", entry.getDN());
            // 속성중 하나인 경우 값을 바로 넣고,
            // 멀티 밸류인 경우 별도의 Vector를 만들어 각 값들을 담고, 속성이름을 키로 해서 Vector를 넣는다.
            for (int i = 0; i < attrs.length; i++) {
                anAttr = entry.getAttribute(attrs[i]);
                if (anAttr != null) {
                    if (anAttr.size() > 1) {
                        values = new Vector<String>();
                        arr = anAttr.getValues();
                        for (int j = 0; j < arr.length; j++) {
                            values.addElement(arr[j]);
                        }
                        rec.put(attrs[i], values);
                        log.debug("attrs:"+attrs[i]+", values's size():"+values.size());
                    }
                    else {
                        rec.put(attrs[i], anAttr.getValues()[0]);
                    }
                }
                else {
                    rec.put(attrs[i], "");
                }
            }
            count++;
        }
        // 검색 결과 건수가 0이거나 여러건이면 예외를 발생
        if (count == 0) {
            throw new GccLdapException(GccLdapException.NODATA, "filter:"+filter);
        }
        else if (count > 1) {
            throw new GccLdapException(GccLdapException.MANYENTRY, "filter:"+filter+", count:"+count);
        }

        log.info("[ TIME:search(listDN) ] " + (System.currentTimeMillis()-sTime)+" ms");
        return rec;
    }

    // LDAP DB에서 하나의 엔트리를 얻어 DN 정보를 반환한다.
    public String searchDN()
        throws GccLdapException, LDAPException
    {
        // Null arguments pass down the chain and become the base class default base DN and filter.
        return searchDN(null);
    }
    // LDAP DB에서 하나의 엔트리를 얻어 DN 정보를 반환한다.
    // 범위는 사용자가 지정한다.
    public String searchDN(String baseDN)
        throws GccLdapException, LDAPException
    {
        return searchDN(baseDN, null);
    }
    public String searchDN(String baseDN, String filter)
        throws GccLdapException, LDAPException
    {
        try {
            connect();
            return searchDN(ld, baseDN, filter);
        }
        finally {
            disconnect();
        }
    }
    /**
     * Returns the DN of the only entry matching the filter. Just ou is requested, which keeps the
     * response small, because the DN comes with every entry whatever attributes are asked for.
     * Zero matches throw NODATA and several throw MANYENTRY.
     */
    public String searchDN(LDAPConnection ld, String baseDN, String filter)
        throws GccLdapException, LDAPException
    {
        String dn = null;
        String[] attrs = { "ou" };
        if (baseDN == null) {
            baseDN = getBaseDN();
        }
        if (filter == null) {
            filter = getFilter();
        }

        long sTime = System.currentTimeMillis();
        // LDAP검색 기준 정보를 로그에 기록
        log.info("[\uac80\uc0c9\uc870\uac74] baseDN:" + baseDN + ", scope:" + getScope() + ", filter:" + filter);
        SearchRequest searchRequest = new SearchRequest(baseDN, SearchScope.valueOf(getScope()),
                                                        DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(),
                                                        false, filter, attrs);
        // LDAP DB의 엔트리들을 검색
        List<SearchResultEntry> res = ld.search(searchRequest).getSearchEntries();
        log.info("[ TIME:searchDN(search) ] " + (System.currentTimeMillis()-sTime)+" ms");

        SearchResultEntry entry = null;
        int count = 0;
        Iterator<SearchResultEntry> iter = res.iterator();
        while (iter.hasNext()) {
            entry = iter.next();
            log.info("DN: " + entry.getDN());
            // dn ends as the last entry's DN. It is returned only when the count shows that entry
            // is the only one.
            dn = entry.getDN();
            count++;
        }
        // 검색 결과 건수가 0이거나 여러건이면 예외를 발생
        if (count == 0) {
            throw new GccLdapException(GccLdapException.NODATA, "filter:"+filter);
        }
        else if (count > 1) {
            throw new GccLdapException(GccLdapException.MANYENTRY, "filter:"+filter+", count:"+count);
        }
        log.info("[ TIME:searchDN(searchDN) ] " + (System.currentTimeMillis()-sTime)+" ms");

        return dn;
    }

    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 조직정보의 ouOrder Attribute로 한다.
    public Vector<Hashtable<String, Object>> sortByOrder()
        throws LDAPException, GccLdapException
    {
        return sortByOrder(null);
    }
    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 조직정보의 ouOrder Attribute로 한다.
    // 범위는 사용자가 지정한다.
    public Vector<Hashtable<String, Object>> sortByOrder(String baseDN)
        throws LDAPException, GccLdapException
    {
        return sortByOrder(baseDN, null);
    }
    /**
     * Sorts ascending by ouOrder through list's SORT_ORDER path, with the default attribute set
     * and a per-call connection.
     */
    public Vector<Hashtable<String, Object>> sortByOrder(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        return list(baseDN, filter, SORT_ORDER);
    }
    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 조직정보의 ouLevel Attribute로 한다.
    public Vector<Hashtable<String, Object>> sortByLevel()
        throws LDAPException, GccLdapException
    {
        return sortByLevel(null);
    }
    public Vector<Hashtable<String, Object>> sortByLevel(String baseDN)
        throws LDAPException, GccLdapException
    {
        return sortByLevel(baseDN, null);
    }
    /**
     * Same route as sortByOrder, with ouLevel as the single ascending key.
     */
    public Vector<Hashtable<String, Object>> sortByLevel(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        return list(baseDN, filter, SORT_LEVEL);
    }
    // LDAP DB의 각 엔트리로 부터 속성정보들을 해쉬 테이블 형태로 얻고, 각 엔트리에 대한 해쉬테이블들을 Vector형태로 반환한다.
    // 정렬 기준은 조직정보의 ouCode Attribute로 한다.
    public Vector<Hashtable<String, Object>> sortByOuCode()
        throws LDAPException, GccLdapException
    {
        return sortByOuCode(null);
    }
    public Vector<Hashtable<String, Object>> sortByOuCode(String baseDN)
        throws LDAPException, GccLdapException
    {
        return sortByOuCode(baseDN, null);
    }
    /**
     * Same route again, with ouCode as the single ascending key.
     */
    public Vector<Hashtable<String, Object>> sortByOuCode(String baseDN, String filter)
        throws LDAPException, GccLdapException
    {
        return list(baseDN, filter, SORT_OUCODE);
    }

    // list(), sortByOrder(), sortByLevel()을 실행한 결과(Vector)에 대한 로그를 기록하는 범용 메서드
    // 각 엔트리별 속성이름/속성값을 출력한다.
    public void showList(Vector<Hashtable<String, Object>> list) {
        // Logs each table under a 1-based entry number. Hashtable key order is unspecified, so
        // attributes appear in no fixed order. A value that is not a String is cast to
        // Vector<String>, matching what createList and search build; any other type would raise
        // ClassCastException.
        Hashtable<String, Object> rec = null;
        Object obj = null;
        Enumeration<String> attrs = null;
        String key = null;
        for (int i = 0; i < list.size(); i++) {
            log.info("entry #"+(i+1));
            rec = list.get(i);
            attrs = rec.keys();
            while (attrs.hasMoreElements()) {
                key = attrs.nextElement();
                obj = rec.get(key);
                if (obj instanceof String) {
                    log.info(key + ":" + obj);
                }
                else {
                    log.info(key + ":");
                    Vector<String> v = (Vector<String>)obj;
                    for (int k = 0; k < v.size(); k++) {
                        log.info("\t"+v.get(k));
                    }
                }
            }
        }
    }
    /**
     * Logs each DN with its 1-based position, so the element at index 0 appears as entry #1.
     */
    public void showListDN(Vector<String> list) {
        String rec = null;
        for (int i = 0; i < list.size(); i++) {
            rec = list.get(i);
            log.info("entry #"+(i+1)+": "+rec);
        }
    }

    // search()를 실행한 결과(Hashtable)에 대한 로그를 기록하는 범용 메서드
    // 엔트리의 속성이름/속성값을 출력한다.
    public void showEntry(Hashtable<String, Object> entry) {
        // Logs one table from search() in unspecified key order. Multi-valued attributes print one
        // value per line, each followed by a tab, under the same String-or-Vector assumption as
        // showList.
        Object obj = null;
        Enumeration<String> attrs = null;
        String key = null;
        attrs = entry.keys();
        while (attrs.hasMoreElements()) {
            key = attrs.nextElement();
            obj = entry.get(key);
            if (obj instanceof String) {
                log.info(key + ":" + obj);
            }
            else {
                log.info(key + ":");
                Vector<String> v = (Vector<String>)obj;
                for (int k = 0; k < v.size(); k++) {
                    log.info(v.get(k) + "\t");
                }
            }
        }
    }

}
