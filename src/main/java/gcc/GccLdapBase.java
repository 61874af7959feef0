package gcc;

import com.dsmentoring.kheops.license.DSMLicense;
import com.dsmentoring.kheops.license.LicenseRunner;
import com.dsmentoring.kheops.license.LicenseStatus;

import gcc.conf.GccProps;
import gcc.util.GccLdapFilter;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * GCC 접속을 위한 기본 메소드 클래스
 * 
 */
public class GccLdapBase extends DSMLicense implements LicenseRunner  {
	/* Log4J 로거 */
	protected Logger	log	= Logger.getLogger(this.getClass());

	/** Organ분류 - 미분류 */
	public static final int OTYPE_NONE = 0;
	/** Organ분류 - 중앙기관 */
	public static final int OTYPE_GOVERNMENT = 1;
	/** Organ분류 - 공공기관 */
	public static final int OTYPE_PUBLIC = 2;
	/** Organ분류 - 민간기관 */
	public static final int OTYPE_PRIVATE = 3;

	/** 검색 범위 - 단독 항목 */
	public static final int	SCOPE_BASE	= 0;
	/** 검색 범위 - 한 단계 하위 항목 */
	public static final int	SCOPE_ONE		= 1;
	/** 검색 범위 - 전체 하위 항목 */
	public static final int	SCOPE_SUB		= 2;

	/** GCC LDAP 접속 DB 주소 */
	private String 	_host		= null;				// Host Address
	/** GCC LDAP 접속 PORT */
	private int 		_port		= 0;			// Host Port No
	/** GCC LDAP 접속 범위 */
	private int 		_scope		= SCOPE_SUB;
	/** GCC LDAP Base DN */
	private String 	_baseDN		= null;
	/** GCC LDAP ID(BINDDN) */
	private String 	_bindDN		= null;
	/** GCC LDAP Password */
	private String 	_passwd		= null;
	/** GCC LDAP 접속 Time Out */
	private int 		_conn_timeout	= 0;
	/** GCC LDAP Search Time Out */
	private int 		_srch_timeout	= 0;
	/** GCC LDAP Records 갯수 */
	private int 		_size_limit		= 0;
	/** GCC LDAP 중앙기관 Base DN */
	private String	_gov_baseDN		= null;
	/** GCC LDAP 공공기관 Base DN */
	private String	_pub_baseDN		= null;
	/** GCC LDAP 민간기관 Base DN */
	private String	_pri_baseDN		= null;
	/** GCC LDAP 사용자 Attributes */
	private String[]	_usr_attrs;
	/** GCC LDAP Organ Attributes */
	private String[]	_org_attrs;
	/** GCC LDAP 라이센스 */
	private String	_license	= null;
	/** GCC LDAP 접속 Filter */
	private String	_filter	= null;
	/** GCC LDAP 접속 Organ 분류 */
	private int 		_organ_type	= 0;
	/** GCC LDAP 조회 Attributes */
	private String[]	_attributes	= null;
	/** GCC LDAP 기본 Filter */
	public 	String	DEFAULT_FILTER	= "(objectClass=*)"; //$NON-NLS-1$

	/**
	 * The host, port and credentials all come from GccProps, or from license data handed to
	 * StartService, during init().
	 */
	public GccLdapBase() throws GccLdapException {
		super();
		init();
	}
	/**
	 * init() reads the configured IP only while _host is null and the configured port only while
	 * _port is 0, so values set here are kept.
	 */
	public GccLdapBase(String host, int port) throws GccLdapException {
		super();
		setHost(host);
		setPort(port);
		init();
	}
	public GccLdapBase(String host, int port, String bindDN, String passwd) throws GccLdapException {
		super();
		setHost(host);
		setPort(port);
		setBindDN(bindDN);
		setPassword(passwd);
		init();
	}

	/*
	 *  라이센스 검증 후 config 파일 읽어옴
	 * 
	 */
	private void init() throws GccLdapException {
		// The license is checked before any other setting is read, so a failed check never loads
		// the configuration.
		try {
			_license	= GccProps.getLicense();
			// 라이센스 검증 
			int ret = checkLicense(_license, this, this);
			// A zero result from checkLicense is treated as an invalid license. Any other value
			// continues.
			if (ret == 0) throw new GccLdapException(GccLdapException.LICENSE);

			if ( _host == null )
				_host = GccProps.getIP();
			if ( _port == 0 )
				_port = GccProps.getPort();
			_baseDN		= GccProps.getBaseDN();
			_conn_timeout	= GccProps.getConnectTimeout();
			_srch_timeout	= GccProps.getSearchTimeout();
			_size_limit		= GccProps.getSizeLimit();
			_scope		= GccProps.getScope();
			_organ_type	= GccProps.getOrganType();
			_gov_baseDN	= GccProps.getGovBaseDN();
			_pub_baseDN	= GccProps.getPubBaseDN();
			_pri_baseDN	= GccProps.getPriBaseDN();
			_usr_attrs	= GccProps.getUsrAttributes();
			_org_attrs	= GccProps.getOrgAttributes(); 

		} catch (FileNotFoundException fExcpt) {
			log.error(this.getClass(), fExcpt);
			throw new GccLdapException( GccLdapException.NOCONFFILE );
		} catch (IOException exIO) {
			log.error(this.getClass(), exIO);
			throw new GccLdapException( GccLdapException.CONFFILEERR );
		}

		// All three organ base DNs are required even if only one is used, because setOrganType and
		// setOrganOu copy them into _baseDN. "-1" counts as missing.
		if ( _gov_baseDN==null || _gov_baseDN.equals("-1")) //$NON-NLS-1$
			throw new GccLdapException( GccLdapException.NOGOVBASE );
		else if ( _pub_baseDN==null || _pub_baseDN.equals("-1")) //$NON-NLS-1$
			throw new GccLdapException( GccLdapException.NOPUBBASE );
		else if ( _pri_baseDN==null || _pri_baseDN.equals("-1")) //$NON-NLS-1$
			throw new GccLdapException( GccLdapException.NOPRIBASE );

		// This must run after the base DN checks, because setConnInfo calls setOrganType, which
		// reads those DNs.
		setConnInfo();
		setSearchInfo();
	}

	/**
	 * StartService method
	 */
	/* (non-Javadoc)
	 * @see com.dsmentoring.kheops.license.LicenseRunner#StartService(com.dsmentoring.kheops.license.LicenseStatus, int, java.lang.String)
	 * 라이센스 부가정보("bindDN$password")로부터 접속 계정을 설정한다.
	 */
	public int StartService( LicenseStatus licStatus, int nRestDay, String extData ) {
		// extData is expected as "bindDN$password". The '$' is escaped because split takes a
		// regex, so "cn=a$pw" gives ["cn=a", "pw"]. Anything but exactly two parts returns 0 and
		// leaves the credentials unchanged. This includes a password containing '$', or "cn=a$",
		// whose trailing empty part split drops.
		if(extData == null || extData.length() == 0) return 0;
		String[] connectInfo = extData.split("\\$");
		if(connectInfo.length != 2) {
			return 0;
		}
		_bindDN = connectInfo[0];
		_passwd = connectInfo[1];
		return 1;
	}

	/**
	 * ErrorExit method
	 */
	/* (non-Javadoc)
	 * @see com.dsmentoring.kheops.license.LicenseRunner#ErrorExit(com.dsmentoring.kheops.license.LicenseStatus)
	 */
	public int ErrorExit(LicenseStatus licStatus) {
		log.error("License is incorrect :::: "+licStatus);
		return 0;
	}

	// Set Connection Info 
	private void setConnInfo() throws GccLdapException {
		// The configuration uses "-1" or -1 for an unset value. Defaults are localhost, 389, 2000
		// for both timeouts and 4000 records, while an unset bind DN and password become null.
		if ( _host == null || _host.equals("-1") )
			_host = new String("localhost");
		if ( _port == -1 )
			_port = 389;
		if ( _bindDN.equals("-1") )
			_bindDN = null;
		if ( _passwd.equals("-1") )
			_passwd = null;
		if ( _conn_timeout == -1 )
			_conn_timeout = 2000;
		if ( _srch_timeout == -1 )
			_srch_timeout = 2000;
		if ( _size_limit == -1 )
			_size_limit = 4000;
		// setOrganType runs before the base DN default. For organ types 1 to 3 the organ base DN
		// replaces the configured one, and "c=kr" is used only when neither supplies a value.
		setOrganType( _organ_type );
		if ( _baseDN==null || _baseDN.equals("-1") ) 
			_baseDN = new String("c=kr"); //$NON-NLS-1$
	}

	// Set Search Info
	private void setSearchInfo() throws GccLdapException {
		// _filter starts unset, so a query made without a filter uses DEFAULT_FILTER.
		if ( _filter == null )
			_filter = DEFAULT_FILTER;
		// The SCOPE_SUB field default has already been overwritten by the configured scope, so -1
		// falls back to SCOPE_ONE.
		if ( _scope == -1 ) 
			_scope = SCOPE_ONE;
		// User attributes are checked first, so NOUSRATTRS is reported when both lists are
		// missing.
		if ( _usr_attrs == null || _usr_attrs.length == 0 )
			throw new GccLdapException( GccLdapException.NOUSRATTRS );
		else if ( _org_attrs == null || _org_attrs.length == 0 )
			throw new GccLdapException( GccLdapException.NOORGATTRS );
	}

	/**
	 * organ_type에 따른 baseDN을 설정한다.
	 * @param organType
	 * @throws GccLdapException
	 */
	public void setOrganType(int organType) throws GccLdapException {
		// -1 resets the type to OTYPE_NONE and leaves baseDN alone, and 0 also leaves baseDN as it
		// is. An unknown type throws before _organ_type changes.
		if ( organType == -1) {
			_organ_type = OTYPE_NONE;
		} else {
			if ( organType == OTYPE_GOVERNMENT )
				setBaseDN( _gov_baseDN );
			else if ( organType == OTYPE_PUBLIC )
				setBaseDN( _pub_baseDN );
			else if ( organType == OTYPE_PRIVATE )
				setBaseDN( _pri_baseDN );
			else if ( organType == OTYPE_NONE )  					// 0일 경우 OTYPE_NONE으로 baseDN을 변경하지 않는다.
				;
			else
				throw new GccLdapException( GccLdapException.NOORGANTYPE );
			_organ_type = organType;
		}
	}

	/**
	 * 중앙기관(organType 1) 기준으로 조직단위(ou)를 붙인 baseDN을 설정한다.
	 * 
	 * @param organNm
	 * @throws GccLdapException
	 */
	public void setOrganOu(String organNm) throws GccLdapException {
		// This defaults to the government organ base DN.
		setOrganOu( organNm, OTYPE_GOVERNMENT );
	}
	/**
	 * organType에 따른 기관 baseDN 앞에 조직단위(ou)를 붙여 baseDN을 설정한다.
	 * 
	 * @param organNm
	 * @param organType
	 * @throws GccLdapException
	 */
	public void setOrganOu(String organNm, int organType) throws GccLdapException {
		// For example, organNm "HR" with a government base DN of "o=gov,c=kr" gives "ou=HR,
		// o=gov,c=kr". Type 0 is rejected here, unlike in setOrganType.
		if ( organType == OTYPE_GOVERNMENT ) {			// 중앙기관(Government Organ)
			setBaseDN( "ou=" + organNm + ", " + _gov_baseDN );
		} else if ( organType == OTYPE_PUBLIC ) {	// 공공기관(Public Organ)
			setBaseDN( "ou=" + organNm + ", " + _pub_baseDN );
		} else if ( organType == OTYPE_PRIVATE ) {	// 민간기관(Private Organ)
			setBaseDN( "ou=" + organNm + ", " + _pri_baseDN );
		} else {
			throw new GccLdapException( GccLdapException.NOORGANTYPE );
		}
	}
	/**
	 * Sets the LDAP search filter
	 * The filter uses the prefix syntax shown in LDAP v3 RFC 2254 (e.g. "(|(sn=Moore)(sn=Anderson))").
	 *
	 * @param		filter		검색 필터
	 * @throws GccLdapException 필터 검증 실패 시
	 */
	public void setFilter( String filter ) throws GccLdapException {
		// Validation runs before the assignment, so if valid throws, the previous filter stays in
		// place.
		GccLdapFilter.valid( filter );
		_filter = filter;
	}

	/**
	 * Gets the LDAP search filter.
	 *
	 * @return		Current search filter.
	 */
	public String getFilter() {
		return _filter;
	}

	/*****************************************************************
	 * Host 
	 * @return
	 */
	public String getHost() {
		return _host;
	}
	public void setHost(String host) {
		_host = host;
	}

	/*****************************************************************
	 * Port
	 * @return
	 */
	public int getPort() {
		return _port;
	}
	public void setPort(int port) {
		_port = port;
	}
	/*****************************************************************
	 * Scope
	 * @return
	 */
	public int getScope() {
		return _scope;
	}
	public void setScope(int scope) {
		_scope = scope;
	}
	/*****************************************************************
	 * Base DN
	 * @return
	 */
	public String getBaseDN() {
		return _baseDN;
	}
	public void setBaseDN( String theBase ) {
		_baseDN = theBase;
	}
	/*****************************************************************
	 * Bind DN
	 * @return
	 */
	public String getBindDN() {
		return _bindDN;
	}
	public void setBindDN(String bindDN) {
		_bindDN = bindDN;
	}
	/*****************************************************************
	 * Password
	 * @return
	 */
	public String getPassword() {
		return _passwd;
	}
	public void setPassword( String passwd ) {
		_passwd = passwd;
	}
	/*****************************************************************
	 * Conn Timeout
	 * @return
	 */
	public int getConnTimeout() {
		return _conn_timeout;
	}
	public void setConnTimeout(int connTimeout) {
		_conn_timeout = connTimeout;
	}
	/*****************************************************************
	 * Search Timeout
	 * @return
	 */
	public int getSearchTimeout() {
		return _srch_timeout;
	}
	public void setSearchTimeout(int srchTimeout) {
		_srch_timeout = srchTimeout;
	}
	/*****************************************************************
	 * Size limit
	 * @return
	 */
	public int getSizeLimit() {
		return _size_limit;
	}
	public void setSizeLimit(int sizeLimit) {
		_size_limit = sizeLimit;
	}
	/*****************************************************************
	 * Government Base DN
	 * @return
	 */
	public String getGovBaseDN() {
		return _gov_baseDN;
	}
	public void setGovBaseDN(String gccBaseDN) {
		_gov_baseDN = gccBaseDN;
	}
	/*****************************************************************
	 * Public Base DN
	 * @return
	 */
	public String getPubBaseDN() {
		return _pub_baseDN;
	}
	public void setPubBaseDN(String pubBaseDN) {
		_pub_baseDN = pubBaseDN;
	}
	/*****************************************************************
	 * Private Base DN
	 * @return
	 */
	public String getPriBaseDN() {
		return _pri_baseDN;
	}
	public void setPriBaseDN(String priBaseDN) {
		_pri_baseDN = priBaseDN;
	}
	/*****************************************************************
	 * Usr Attributes
	 * @return
	 */
	public String[] getUsrAttributes() {
		return _usr_attrs;
	}
	/*****************************************************************
	 * Org Attributes
	 * @return
	 */
	public String[] getOrgAttributes() {
		return _org_attrs;
	}
	/*****************************************************************
	 * license
	 * @return
	 */
	public String get_license() {
			return _license;
	}

	public void set_license(String _license) {
		this._license = _license;
	}
	/**
	 * This is not loaded from the configuration. Subclasses such as GccLdapEtc set it.
	 */
	public String[] getAttributes() {
		return _attributes;
	}

	public void setAttributes(String[] attributes) {
		_attributes = attributes;
	}
}
