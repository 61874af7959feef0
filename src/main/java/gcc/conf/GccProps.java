package gcc.conf;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * GCC 시작시 설정 파일을 읽어들이기 위한 Helper Class<br>
 * 설정 정보는 전자정부 접속이나 검색에 필요한 정보가 저장되며,
 * 파일 명은 "gccapi.properties" 파일을 사용하도록 되어 있지만
 * GCC가 동작하고 있는 파일시스템에 따라 달라질 수 있다.
 * 예를들어 Windows의 경우 대소문자를 구분하지 않지만 Linux와 같은
 * 시스템은 대소문자를 구분하기 때문에 주의가 필요하다.
 */
public class GccProps
{
	/**
	 * 생성자에서 지정한 설정 파일 명이 저장되어 있다.
	 * 지정되지 않았다면 null 이다.
	 */
	private static String _propsFile = null;

	/**
	 * 처음 설정 값을 요청할 때 설정 파일을 읽어들여
	 * Properties 객체로 저장하고 있다가 사용자의 요청이 있을때 관련
	 * 설정 정보를 반환한다.
	 */
	private static Properties props = null;

	/**
	 * 설정 정보 중 전자정부 시스템이 위치한 주소(IP)<br>
	 * GccProps.getIP() 메소드를 사용해서 전자정부 시스템 IP 주소를 
	 * 가져올 수 있다.
	 */
	public static final String IP = "ip";

	/**
	 * 설정 정보 중 전자정부 시스템이 사용하는 포트<br>
	 * GccProps.getPort() 메소드를 사용해서 전자정부 시스템 Port 번호를 
	 * 가져올 수 있다.
	 */
	public static final String PORT = "port";

	/**
	 * 설정 정보 중 검색을 시작 할 기준 공간식별명<br>
	 * GccProps.getBaseDN() 메소드를 사용해서 검색시 사용될 Base DN 을 
	 * 가져올 수 있다.
	 */
	public static final String BASE = "baseDN";

	/**
	 * 설정 정보 중 사용자에게 부여된 라이센스<br>
	 * GccProps.getLicense() 메소드를 사용해서 전자정부 시스템 License 정보를 
	 * 가져올 수 있다.
	 */
	public static final String LICENSE = "license";

	/**
	 * 설정 정보 중 사용자에게 부여된 사용자 로그인 ID<br>
	 * GccProps.getID() 메소드를 사용해서 전자정부 시스템 ID 정보를 
	 * 가져올 수 있다.
	 */
	public static final String ID = "id";

	/**
	 * 설정 정보 중 사용자에게 부여된 사용자 로그인 패스워드<br>
	 * GccProps.getPassword() 메소드를 사용해서 전자정부 시스템 ID 의 패스워드 정보를 
	 * 가져올 수 있다.
	 */
	public static final String PASSWORD = "pwd";

	/**
	 * 설정 정보 중 전자정부 시스템에 접속시 사용할 타임아웃 항목
	 * GccProps.getConnectTimeout() 메소드를 사용해서 전자정부 시스템 접속시
	 * 사용한 타임아웃 값을 가져올 수 있다.
	 */
	public static final String CONN_TIMEOUT = "bind.timeout";

	/**
	 * 설정 정보 중 전자정부 시스템 검색시 사용할 타임아웃 항목
	 * GccProps.getSearchTimeout() 메소드를 사용해서 전자정부 시스템 검색시
	 * 사용할 타임아웃 값을 가져올 수 있다.
	 */
	public static final String SEARCH_TIMEOUT = "search.timeout";

	/**
	 * 설정 정보 중 한번에 받아올 수 있는 개체의
	 * 수를 제한 할 수 있는 제한값<br>
	 * GccProps.getSizeLimit() 메소드를 사용해서 전자정부 시스템 접속시
	 * 사용하는 sizeLimit 값을 가져올 수 있다.
	 */
	public static final String SIZE_LIMIT = "sizelimit";

	/**
	 * 설정 정보 중 Organization 타입<br>
	 * GccProps.getOrganType() 메소드를 사용해서 전자정부 시스템 접속시
	 * 사용하는 organization type 을 가져올 수 있다.
	 */
	public static final String ORGAN_TYPE = "organ";

	/**
	 * 설정 정보 중 전자정부 시스템에 접속시 사용할 scope 값
	 * GccProps.getScope() 메소드를 사용해서 전자정부 시스템 접속시
	 * 사용하는 scope 를 가져올 수 있다.
	 */
	public static final String SCOPE = "scope";

	/**
	 * 설정 정보 중 정부 기관의 baseDN<br>
	 * GccProps.getGovBaseDN() 메소드를 사용해서 해당 baseDN 값을 가져올 수 있다.
	 * <br>
	 */
	public static final String GOV_BASE = "gov.baseDN";

	/**
	 * 설정 정보 중 공공 기관의 baseDN<br>
	 * 예를 들어 "o=Public of Korea,c=kr" 등의 형식으로 설정할 수 있다.<br>
	 * GccProps.getPubBaseDN() 메소드를 사용해서 해당 baseDN 값을 가져올 수 있다.
	 * <br>
	 */
	public static final String PUB_BASE = "pub.baseDN";

	/**
	 * 설정 정보 중 민간 기관의 baseDN<br>
	 * GccProps.getPriBaseDN() 메소드를 사용해서 해당 baseDN 값을 가져올 수 있다.
	 * <br>
	 */
	public static final String PRI_BASE = "pri.baseDN";

	/**
	 * 기관 검색 시 사용할 Organization 검색 엔트리 값<br>
	 * E.g. o,shortname,telephonenumber<br>
	 * 기관검색시 검색할 속성을 설정할 수 있다.
	 */
	public static final String ORG_ATTR = "org.attrs";

	/**
	 * 소속기관 사용자 검색 시 사용할 검색 엔트리 값<br>
	 * E.g. cn,ggcontactemail,userkind<br>
	 * 사용자 검색시 검색할 속성을 설정할 수 있다.
	 */
	public static final String USR_ATTR = "usr.attrs";

	/**
	 * 기본 생성자
	 */
	public GccProps()
	{
	}

	/**
	 * 설정 파일 명으로 생성자
	 * @param propsFile 설정 파일을 가지고 있는 파일 명(경로)
	 */
	public GccProps(String propsFile)
	{
		// The target field is static, so every instance shares one file name and the last
		// constructor call wins. It only has an effect before the first getter call, because the
		// loaded properties are kept and never reread.
		_propsFile = propsFile;
	}

	/**
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	private static void load() throws FileNotFoundException, IOException
	{
		// The explicit constructor name takes priority over the gccapi.properties system property.
		// If neither is set, file stays null.
		String file = null;

		// 생성자에서 설정 파일 명을 지정하지 않았으면 시스템 속성 gccapi.properties 에
		// 지정된 파일명을 사용한다.
		if(_propsFile == null)
			file = System.getProperty("gccapi.properties");
		else
			file = _propsFile;

		// props is assigned only after a successful read. If the read throws, props stays null,
		// so the next call tries again.
		Properties loaded = new Properties();

		// 사용자가 별도의 값을 지정하지 않았을 때는 File path 가 null 이어서 
		// NullPointerException 발생
		try
		{
			// FileInputStream rejects a null name with NullPointerException, and that exception is
			// what sends control to the fallback below.
			try (InputStream in = new BufferedInputStream(new FileInputStream(file)))
			{
				loaded.load(in);
			}
		}
		catch(NullPointerException ex)
		{
			// This relative name is resolved against the current working directory. Whether its
			// case must match exactly depends on the file system.
			try (InputStream in = new BufferedInputStream(new FileInputStream("gccapi.properties")))
			{
				loaded.load(in);
			}
		}
		props = loaded;
	}

	/**
	 * 설정 파일에 지정된 파라미터 값을 반환한다<BR>
	 * 설정 <B>key</B>는 GccProps에서 정의된 값을 사용하도록 한다.
	 * @param key    설정 파일 내에 지정된 <B>key</B>값
	 * @return 설정 값이 존재하는 경우 해당 값, 그렇지 않다면 "-1" 을 반환한다.
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getValue(String key) throws FileNotFoundException, IOException
	{
		// Loading is lazy and happens once. Changing the file name after this point has no effect
		// on the values returned.
		if(props == null)
			load();

		// A key missing from the file and a key whose value is literally -1 both come back as
		// "-1". The two cases cannot be told apart.
		return props.getProperty(key, "-1");
	}

	/**
	 * 설정 파일에서 IP 항목의 값을 반환한다
	 * @return GccProps.IP 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getIP() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(IP, "-1");
	}

	/**
	 * 설정 파일에서 PORT 항목의 값을 반환한다
	 * @return GccProps.PORT 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getPort() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		// A missing key parses as -1. A non-numeric value, or one with trailing spaces (Properties
		// strips only leading whitespace), throws an unchecked NumberFormatException that is not
		// declared here.
		return Integer.parseInt(props.getProperty(PORT, "-1"));
	}

	/**
	 * 설정 파일에서 BASE 항목의 값을 반환한다
	 * @return GccProps.BASE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getBaseDN() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(BASE, "-1");
	}

	/**
	 * 설정 파일에서 LICENSE 항목의 값을 반환한다
	 * @return GccProps.LICENSE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getLicense() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(LICENSE, "-1");
	}

	/**
	 * 설정 파일에서 ID 항목의 값을 반환한다
	 * @return GccProps.ID 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getID() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(ID, "-1");
	}

	/**
	 * 설정 파일에서 PASSWORD 항목의 값을 반환한다
	 * @return GccProps.PASSWORD 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getPassword() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(PASSWORD, "-1");
	}

	/**
	 * 설정 파일에서 CONNECT TIMEOUT 항목의 값을 반환한다
	 * @return GccProps.CONN_TIMEOUT 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getConnectTimeout() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		// The same parsing rule applies as for the port. A missing key gives -1.
		return Integer.parseInt(props.getProperty(CONN_TIMEOUT, "-1"));
	}

	/**
	 * 설정 파일에서 SEARCH TIMEOUT 항목의 값을 반환한다
	 * @return GccProps.SEARCH_TIMEOUT 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getSearchTimeout() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return Integer.parseInt(props.getProperty(SEARCH_TIMEOUT, "-1"));
	}

	/**
	 * 설정 파일에서 SIZE LIMIT 항목의 값을 반환한다
	 * @return GccProps.SIZE_LIMIT 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getSizeLimit() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return Integer.parseInt(props.getProperty(SIZE_LIMIT, "-1"));
	}

	/**
	 * 설정 파일에서 SCOPE 항목의 값을 반환한다
	 * @return GccProps.SCOPE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getScope() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return Integer.parseInt(props.getProperty(SCOPE, "-1"));
	}

	/**
	 * 설정 파일에서 ORGANIZATION TYPE 항목의 값을 반환한다
	 * @return GccProps.ORGAN_TYPE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static int getOrganType() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return Integer.parseInt(props.getProperty(ORGAN_TYPE, "-1"));
	}

	/**
	 * 설정 파일에서 GOV_BASE 항목의 값을 반환한다<br>
	 * 값이 존재하지 않을 경우 대비 값이 있음.<br>
	 * o=Government of Korea,c=kr
	 * @return GccProps.GOV_BASE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getGovBaseDN() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		// Unlike the other string getters, a missing key falls back to this DN instead of "-1".
		return props.getProperty(GOV_BASE, "o=Government of Korea,c=kr");
	}

	/**
	 * 설정 파일에서 PUB_BASE 항목의 값을 반환한다<br>
	 * 값이 존재하지 않을 경우 대비 값이 있음.<br>
	 * o=Public of Korea,c=kr
	 * @return GccProps.PUB_BASE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getPubBaseDN() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(PUB_BASE, "o=Public of Korea,c=kr");
	}

	/**
	 * 설정 파일에서 PRI_BASE 항목의 값을 반환한다<br>
	 * 값이 존재하지 않을 경우 대비 값이 있음.<br>
	 * o=Private of Korea,c=kr
	 * @return GccProps.PRI_BASE 의 값
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String getPriBaseDN() throws FileNotFoundException, IOException
	{
		if(props == null)
			load();

		return props.getProperty(PRI_BASE, "o=Private of Korea,c=kr");
	}

	/**
	 * 설정 파일에서 ORG_ATTR 항목의 값을 반환한다<br>
	 * 검색시 사용할 기관 검색 엔트리 값이 저장되어 있다. 값은 
	 * "o,shortname,telephonenumber" 와 같이 각 엔트리를 쉼표로 연결하여 
	 * 지정할 수 있다.<br>
	 * @return GccProps.ORG_ATTR 의 값, 설정되지 않았다면 null
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String[] getOrgAttributes() throws FileNotFoundException, IOException
	{
		String str = null;

		if(props == null)
			load();

		// There is no default here, so a missing key is reported as null rather than "-1".
		str = props.getProperty(ORG_ATTR);

		if(str == null)
			return null;

		// Items are not trimmed, so "o, cn" yields " cn". Trailing empty items are dropped, so
		// "o,cn," gives two items. An empty value gives a one-element array, not null.
		return str.split(",");
	}

	/**
	 * 설정 파일에서 USR_ATTR 항목의 값을 반환한다<br>
	 * 검색시 사용할 소속 기관 사용자 검색 엔트리 값이 저장되어 있다. 값은 
	 * "cn,userkind,ggcontactemail,telephonenumber" 와 같이 각 엔트리를 쉼표로 연결하여 
	 * 지정할 수 있다.<br>
	 * @return GccProps.USR_ATTR 의 값, 설정되지 않았다면 null
	 * @throws FileNotFoundException 설정 파일을 찾을 수 없을 경우
	 * @throws IOException Properties.load() 에서 설정이 제대로 로드되지 않을 경우
	 */
	public static String[] getUsrAttributes() throws FileNotFoundException, IOException
	{
		String str = null;

		if(props == null)
			load();

		str = props.getProperty(USR_ATTR);

		if(str == null)
			return null;

		// The split follows the same rules as getOrgAttributes: items are not trimmed and trailing
		// empty items are dropped.
		return str.split(",");
	}
}
