/*
 * Reads one directory entry, named by a DN, and returns its attributes as a Hashtable, for three
 * kinds of data: document-system info, certificates and revocation lists. Each public method that
 * takes a DN calls connect(), falls back to getBaseDN() when the DN is null, fixes its own filter
 * and attribute list, and passes getConnect() to a private overload; disconnect() then runs in a
 * finally block. The private overload runs a base-scope search bounded by the inherited size limit
 * and search timeout, and maps the entry to "dn" plus one key per requested attribute. Anything
 * other than exactly one result raises GccLdapException.
 */
package gcc;

import com.sun.org.apache.xml.internal.security.utils.Base64;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DereferencePolicy;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GccLdapEtc extends GccLdapMgr {

	/**
	 * Each constructor sets base scope and the organ attribute list after the parent constructors
	 * have loaded configuration; the searches in this class do not read either setting, since they
	 * pass SearchScope.BASE and their own attribute arrays directly.
	 */
	public GccLdapEtc() throws GccLdapException {
		super();
		setScope(SCOPE_BASE);
		setAttributes(getOrgAttributes());
	}

	public GccLdapEtc(String host, int port) throws GccLdapException {
		super(host, port);
		setScope(SCOPE_BASE);
		setAttributes(getOrgAttributes());
	}

	public GccLdapEtc(String host, int port, String bindDN, String passwd) throws GccLdapException {
		super(host, port, bindDN, passwd);
		setScope(SCOPE_BASE);
		setAttributes(getOrgAttributes());
	}

	/**문서시스템 정보 검색
	 * 
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException, GccLdapException
	 */
	public Hashtable<String, Object> getDocSysInfo() throws LDAPException, GccLdapException {
		return getDocSysInfo(null);
	}

	/**문서시스템 정보 검색
	 *
	 * @param fullDN
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException
	 * @throws GccLdapException
	 */
	public Hashtable<String, Object> getDocSysInfo(String fullDN) throws LDAPException, GccLdapException {
		try {

			connect();

			// A null DN means the current base DN, which init(), setOrganType() or setOrganOu() in
			// the base class may have set; with nothing configured it is "c=kr".
			if ( fullDN == null )
				fullDN = getBaseDN();

			// With base scope only the target entry itself is tested, so an entry that is not
			// ucOrg2, or that has ou=people, yields zero results and NODATA.
			String filter = "(&(objectClass=ucOrg2)(!(ou=people)))";
			String[] attrs = { 
					"ucChieftitle",		// 정보기관 : 정보화책임자 직책
					"ouSMTPAddress",	// 정보기관 : 문서연계 이메일주소
					"docSystemInfo",	// 정보기관 : 문서시스템 연계정보
					"ouReceiveDocumentYN",// 정보기관: 문서 수신여부
					"ouSendOutDocumentYN" // 정보기관: 문서 발송여부
			};


			// Because disconnect() sits in finally, it also runs when the search throws, including
			// the NODATA and MANYENTRY cases.
			return this.getDocSysInfo( getConnect(), fullDN, filter, attrs );
		} finally {
			disconnect();
		}

	}

	/*	원형으로 부터 문서시스템 정보 검색 			*/
	private Hashtable<String, Object> getDocSysInfo(LDAPConnection ld, String aDN, String filter, String[] attrs) throws LDAPException, GccLdapException {
		long sTime = System.currentTimeMillis();

		// Arguments in order: base DN, base scope, no alias dereferencing, size limit, time limit,
		// typesOnly false (values are returned), filter, and the requested attribute names.
		SearchRequest searchRequest = new SearchRequest(aDN, SearchScope.BASE, DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(), false, filter, attrs);

		log.info("[검색조건] baseDN:"+aDN+", scope:"+SearchScope.BASE+", filter:"+filter);

		SearchResult raw = ld.search(searchRequest);
		List<SearchResultEntry> res	= raw.getSearchEntries();
		
		log.info("[ TIME:getDocSysInfo() ] " + (System.currentTimeMillis()-sTime) +" ms");

		Hashtable<String, Object>				rec			= null;
		Attribute			anAttr		= null;
		Vector<String>				values		= null;

		String[]			arr			= null; 

		// A new rec is built per entry and only the last one survives, which is why the count
		// check after the loop is needed; on zero entries rec stays null but the exception fires
		// before it is returned.
		for (final SearchResultEntry entry : res) {
			log.debug("DN: " + entry.getDN());

			rec = new Hashtable<String, Object>();
			rec.put("dn", entry.getDN()); //$NON-NLS-1$

			for( int i=0; i<attrs.length; i++ ) {
				anAttr = entry.getAttribute( attrs[i] );
				if ( anAttr != null ) {
					// Value type depends on the entry: a multi-valued attribute becomes a
					// Vector<String>, a single value a String, so callers must check the type of
					// each value they read.
					if ( anAttr.size() > 1 ) {
						values = new Vector<String>();
						arr = anAttr.getValues();
						for( int j=0; j<arr.length; j++ )
							values.addElement( arr[j] );
						rec.put( attrs[i], values );
					} else {
						rec.put( attrs[i], anAttr.getValues()[0] );
					}
				} else {
					// A missing attribute is stored as an empty string rather than null, because
					// Hashtable rejects null values; every requested name is therefore always a
					// key.
					rec.put( attrs[i], "" );
				}
			}		
		}

		if ( res.size() == 0 )
			throw new GccLdapException( GccLdapException.NODATA, "filter:"+filter );
		else if ( res.size() > 1 )
			throw new GccLdapException( GccLdapException.MANYENTRY, "filter:"+filter+", count:"+res.size() );

		// This second timing line also covers the mapping loop, unlike the one logged right after
		// the search.
		log.info("[ TIME:getDocSysInfo() ] " + (System.currentTimeMillis()-sTime) +" ms");
		
		return rec;		
	}


	/**인증서 정보 검색
	 *
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException
	 * @throws GccLdapException
	 */
	public Hashtable<String, Object> getCertData() throws LDAPException, GccLdapException {
		return getCertData(null);
	}

	/**인증서 정보 검색
	 *
	 * @param fullDN
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException
	 * @throws GccLdapException
	 */
	public Hashtable<String, Object> getCertData(String fullDN) throws LDAPException, GccLdapException {
		try {
			connect();
			if ( fullDN == null )
				fullDN = getBaseDN();

			// The match-all filter means only the existence of the DN matters; any entry at that
			// DN is accepted.
			String filter = "(objectClass=*)";
			String[] attrs = {
					"signCertificate;binary",
					"userCertificate;binary"
			};


			return this.getCertData( getConnect(), fullDN, filter, attrs );
		} finally {
			disconnect();
		}
	}

	/*	원형으로 부터 인증서 정보 검색			*/
	private Hashtable<String, Object> getCertData(LDAPConnection ld, String aDN, String filter, String[] attrs) throws LDAPException, GccLdapException {
		long sTime = System.currentTimeMillis();

		SearchRequest searchRequest = new SearchRequest(aDN, SearchScope.BASE, DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(), false, filter, attrs);
		log.info("[검색조건] baseDN:"+aDN+", scope:"+SearchScope.BASE+", filter:"+filter);

		SearchResult raw = ld.search(searchRequest);
		List<SearchResultEntry> res	= raw.getSearchEntries();
		
		log.info("[ TIME:getCertData(search) ] " + (System.currentTimeMillis()-sTime) +" ms");

		Hashtable<String, Object>				rec			= null;
		Attribute			anAttr		= null;
		Vector<String>				values		= null;

		String[]			arr			= null; 

		for (final SearchResultEntry entry : res) {
			log.debug("DN: " + entry.getDN());

			rec = new Hashtable<String, Object>();
			rec.put("dn", entry.getDN()); //$NON-NLS-1$

			for( int i=0; i<attrs.length; i++ ) {
				anAttr = entry.getAttribute( attrs[i] );
				if ( anAttr != null ) {
					// The attribute names requested here carry the ";binary" option, so
					// certificate bytes are Base64-encoded from the raw byte arrays rather than
					// taken from getValues(), which returns values as strings.
					final boolean isBinary = anAttr.hasOption("binary");
					if ( anAttr.size() > 1 ) {
						values = new Vector<String>();
						arr = anAttr.getValues();
						// 바이너리 값은 원본 바이트로 인코딩한다.
						final byte[][] rawValues = anAttr.getValueByteArrays();
						// Index j lines up arr and rawValues, since both come from the same
						// attribute; for example, two certificates give a Vector of two Base64
						// strings.
						for( int j=0; j<arr.length; j++ )
							values.addElement( (isBinary ? Base64.encode( rawValues[j] ) : arr[j]) );
						rec.put( attrs[i], values );
					} else {
						rec.put( attrs[i], (isBinary ? Base64.encode( anAttr.getValueByteArray() ) : anAttr.getValues()[0]) );
					}
				} else {
					rec.put( attrs[i], "" );
				}
			}		
		}

		if ( res.size() == 0 )
			throw new GccLdapException( GccLdapException.NODATA, "filter:"+filter );
		else if ( res.size() > 1 )
			throw new GccLdapException( GccLdapException.MANYENTRY, "filter:"+filter+", count:"+res.size() );

		log.info("[ TIME:getCertData() ] " + (System.currentTimeMillis()-sTime) +" ms");

		return rec;		

	}


	/**폐지목록 정보 검색
	 * 
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException
	 * @throws GccLdapException
	 */
	public Hashtable<String, Object> getCRLData() throws LDAPException, GccLdapException {
		return getCRLData(null);
	}

	/**폐지목록 정보 검색
	 * 
	 * @param fullDN
	 * @return Hashtable&lt;String, Object&gt;
	 * @throws LDAPException
	 * @throws GccLdapException
	 */
	public Hashtable<String, Object> getCRLData(String fullDN) throws LDAPException, GccLdapException {
		try {
			connect();

			if ( fullDN == null )
				fullDN = getBaseDN();

			// Only an entry of class cRLDistributionPoint at the DN matches; any other entry there
			// leads to NODATA.
			String filter = "(objectClass=cRLDistributionPoint)";
			String[] attrs = { 
					"certificateRevocationList;binary" 
			};

			return this.getCRLData( getConnect(), fullDN, filter, attrs );
		} finally {
			disconnect();
		}
	}

	/*	원형으로 부터 폐지목록 정보 검색		*/
	private Hashtable<String, Object> getCRLData( LDAPConnection ld, String aDN, String filter, String[] attrs ) throws LDAPException, GccLdapException {
		long sTime = System.currentTimeMillis();

		SearchRequest searchRequest = new SearchRequest(aDN, SearchScope.BASE, DereferencePolicy.NEVER, getSizeLimit(), getSearchTimeout(), false, filter, attrs);
		log.info("[검색조건] baseDN:"+aDN+", scope:"+SearchScope.BASE+", filter:"+filter);

		SearchResult raw = ld.search(searchRequest);
		List<SearchResultEntry> res	= raw.getSearchEntries();

		log.info("[ TIME:getCRLData(search) ] " + (System.currentTimeMillis()-sTime) +" ms");

		Hashtable<String, Object>				rec			= null;
		Attribute			anAttr		= null;
		Vector<String>				values		= null;

		String[]			arr			= null; 

		for (final SearchResultEntry entry : res) {
			log.debug("DN: " + entry.getDN());

			rec = new Hashtable<String, Object>();
			rec.put("dn", entry.getDN()); //$NON-NLS-1$

			for( int i=0; i<attrs.length; i++ ) {
				anAttr = entry.getAttribute( attrs[i] );
				if ( anAttr != null ) {
					// This is the same binary handling as in getCertData: a single CRL value is
					// stored as one Base64 string, and several values as a Vector of them.
					final boolean isBinary = anAttr.hasOption("binary");
					if ( anAttr.size() > 1 ) {
						values = new Vector<String>();
						arr = anAttr.getValues();
						// 바이너리 값은 원본 바이트로 인코딩한다.
						final byte[][] rawValues = anAttr.getValueByteArrays();
						for( int j=0; j<arr.length; j++ )
							values.addElement( (isBinary ? Base64.encode( rawValues[j] ) : arr[j]) );
						rec.put( attrs[i], values );
					} else {
						rec.put( attrs[i], (isBinary ? Base64.encode( anAttr.getValueByteArray() ) : anAttr.getValues()[0]) );
					}
				} else {
					rec.put( attrs[i], "" );
				}
			}		
		}

		// The result count is checked only after mapping, so a multi-entry result is fully read
		// before MANYENTRY is thrown.
		if ( res.size() == 0 )
			throw new GccLdapException( GccLdapException.NODATA, "filter:"+filter );
		else if ( res.size() > 1 )
			throw new GccLdapException( GccLdapException.MANYENTRY, "filter:"+filter+", count:"+res.size() );

		log.info("[ TIME:getCRLData() ] " + (System.currentTimeMillis()-sTime) +" ms");

		return rec;	
	}
}
