package gcc;

/**
 * GCC 접속 Exception 클래스
 * 
 */
public class GccLdapException extends Exception {
	/**
	 * Codes are 1-based indexes into msgList (code 12 reads msgList[11], "Too many entry"). A new
	 * code needs its message appended at position code-1.
	 */
	private static final long serialVersionUID = 1L;
	/** Error코드 번호 */
	private int code = 0;
	/** Error 코드 - 정보 없음 */
	public static final int NODATA		= 1;
	/** Error 코드 - DB 접속 끊김 */
	public static final int DISCONN	= 2;
	/** Error 코드 - DB 조회 문제 */
	public static final int SEARCH		= 3;
	/** Error 코드 - 설정 파일 없음 */
	public static final int NOCONFFILE	= 4;
	/** Error 코드 - 설정 파일 read error */
	public static final int CONFFILEERR	= 5;
	/** Error 코드 - 사용자 Attribute 설정 없음 */
	public static final int NOUSRATTRS	= 6;
	/** Error 코드 - 기관 Attribute 설정 없음 */
	public static final int NOORGATTRS	= 7;
	/** Error 코드 - 중앙기관 Base DN 설정 없음 */
	public static final int NOGOVBASE	= 8;
	/** Error 코드 - 공공기관 Base DN 설정 없음 */
	public static final int NOPUBBASE	= 9;
	/** Error 코드 - 민간기관 Base DN 설정 없음 */
	public static final int NOPRIBASE	= 10;
	/** Error 코드 - 요청 Sort 타입이 없음 */
	public static final int NOSORTTYPE	= 11;
	/** Error 코드 - 복수의 Entry 조회 */
	public static final int MANYENTRY 	= 12;
	/** Error 코드 - 참조(referral) 불허 */
	public static final int REFDATA		= 13;
	/** Error 코드 - 알수 없는 Organ 분류 */
	public static final int NOORGANTYPE= 14;
	/** Error 코드 - Filter 조건이 너무 광범위함 */
	public static final int WILDFILTER	= 15;
	/** Error 코드 - 알수 없는 공공기관 그룹 */
	public static final int NOPUBGROUP = 16;
	/** Error 코드 - Library license 오류 */
	public static final int LICENSE	= 17;
		
	/** Error 코드 메시지 */
	private static final String[] msgList = {
			"No data", //1											// NODATA
			"Can't disconnect the LDAP",//2						// DISCONN = 2
			"Can't search the LDAP",//3						// SEARCH = 3
			"Can't find the configuration file",//4				// NOCONFFILE = 4
			"Can't read the configuration file",//5				// CONFFILEERR = 5
			"No user attribute's msgList (usr.attrs) in the configuration file",//6		// NOUSRATTRS = 6
			"No the organization attribute's msgList (org.attrs) in the configuration file",//7		// NOORGATTRS = 7
			"No the baseDN of government organ(gcc.baseDN) in the configuration file",//8 // NOGOVBASE = 8
			"No the baseDN of public organ(pub.baseDN) in the configuration file",//9 // NOPUBBASE = 9
			"No the baseDN of private organ(pri.baseDN) in the configuration file",//10 // NOPRIBASE = 10
			"Not define sort type",//11 // NOSORTTYPE = 11
			"Too many entry",//12		// MANYENTRY = 12
			"Don't allow referral",//13			// REFDATA = 13
			"Unknown organ type (organ) in the configuration file",//14		// NOORGANTYPE = 14
			"The value of a filter is too wild condition",//15		// WILDFILTER = 15
			"Unknown the group( 'ㄱ'~'ㅎ','0' ) of public organ",//16		// NOPUBGROUP = 16
			"Invalid License" //17
	}; 
	/** 생성자 */	
	public GccLdapException() {
		super();
	}
	/**
	 * 고유 Error 코드로 부터 메시지 생성
	 * @param code
	 */
	public GccLdapException( final int code ) {
		// Code 0 or any code above 17 fails with ArrayIndexOutOfBoundsException here. Code 12
		// gives the message "12:Too many entry".
		super(	code + ":" + msgList[code-1] );
		this.code = code;
	}
	/**
	 * 고유 Error 코드와 부가 메시지 생성
	 * @param code
	 * @param message
	 */
	public GccLdapException( final int code, final String message ) {
		// For example: "12:Too many entry (filter:(objectClass=*), count:2)".
		super(	code + ":" + msgList[code-1] + " (" + message +")");
		this.code = code;
	}
	/**
	 * 원인 예외로부터 생성
	 * @param cause
	 */
	public GccLdapException(Throwable cause) {
		// The two cause-based constructors leave the code at 0.
		super(cause);
	}
	/**
	 * 메시지와 원인 예외로부터 생성
	 * @param message
	 * @param cause
	 */
	public GccLdapException(String message, Throwable cause) {
		super(message, cause);
	}
	/**
	 * Error 코드 번호 반환
	 * @return
	 */
	public int getErrorCode() {
		return this.code;
	}
	/**
	 * Error 코드 번호에 따른 메시지 반환
	 * @return
	 */
	public String getErrorMessage() {
		// Code 0 comes from the no-argument or cause-based constructors.
		if ( this.code == 0 )
			return "Need the error code";
		return msgList[this.code-1];
	}
}
