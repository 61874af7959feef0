package gcc.demo;

import com.unboundid.ldap.sdk.LDAPException;

import gcc.GccLdapBase;
import gcc.GccLdapEtc;
import gcc.GccLdapException;
import gcc.GccLdapMgr;
import gcc.GccLdapOrg;
import gcc.GccLdapPubOrg;
import gcc.GccLdapUsr;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <b>Demo application </b><br>
 */
public class GccCmdDemo {

	//
	// 로그령
	//
	protected static Logger log = Logger.getLogger( "GccCmdDemo" );

	/**
	 * console에 메시지를 출력한다. ( 테스트루틴 )
	 * @param msg
	 */
	private static void println( String msg ) {

		System.out.println( msg );

	}

	/**
	 * 메인
	 */
	public static void main(String[] args) {

		GccCmdDemo test = new GccCmdDemo();

		test.run();

	}

	public void run() {
		
		// One reader on standard input is shared by every prompt, so each prompt reads exactly one
		// line in menu order.
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

		// There is no exit command; each pass handles one menu choice, and the end of input ends
		// the session. The other catches keep one failed command from ending it.
		while( true ) {

			try {

				execGccLdapModule( reader );
			}
			catch( EOFException eof ) {
				return;
			}
			catch( GccLdapException gex ) {
				// Only GccLdapException shows its code and message on the console; other failures
				// go to the log alone.
				println( "code:" + gex.getErrorCode() + ", message:" + gex.getMessage() );
				log.error( "main", gex );
			}
			catch( LDAPException lex ) {
				log.error( "main", lex );
			}
			catch( Exception e ) {
				log.error( "main", e );
			}
		
		}

	}

	private void execGccLdapModule(BufferedReader reader) throws Exception {

		//
		// 게시자원종류 선정
		//
		println(
			"\n\n*************************************************************" +
			"\nChoose type" +
			"\n\tO:ORG" +
			"\n\tU:USR" +
			"\n\tP:OPUB" +
			"\n\tE:ETC" +
			"\n>> type:" 
		);

		String buf = reader.readLine();
		// 입력이 끝났으면(EOF) 종료한다.
		if ( buf == null ) throw new EOFException();

		//
		// 기타게시자원관리자
		//
		if ( buf.toUpperCase().equals( "E" ) ) {

			println(
					"Choose command" +
					"\n\t1:getDocSysInfo(문서유통 조회)" +
					"\n\t2:getCertData(인증서 조회)" +
					"\n\t3:getCRLData(사용자 인증서 취소목록)" +
					"\n>> command:" 
				);

			// A new manager is made for every command, so a base DN, filter or attributes set in
			// one pass do not carry over to the next.
			GccLdapEtc obj = new GccLdapEtc();
			buf = reader.readLine();

			// Etc has its own command numbers and does not use the basic handler.
			execEtcModule( reader, obj, buf );

		}
		//
		// 기관게시자원관리자
		//
		else if ( buf.toUpperCase().equals( "O" ) ) {

			println(
					"Choose command" +
					"\n\t1:getCount(조건에 맞는 엔트리개수)" +
					"\n\t2:listDN(조건에 맞는 DN목록)" +
					"\n\t3:list(조건에 맞는 엔트리 목록)" +
					"\n\t4:search(조건에 맞는 엔트리)" +
					"\n\t5:searchDN(조건에 맞는 DN)" +

					"\n\t6:listByOU(조건을 조직명으로 하는 엔트리 목록)" +
					"\n\t7:listDNByOu(조건을 조직명으로 하는 DN 목록)" +
					"\n\t8:listByOuCode(조건을 조직코드로 하는 엔트리 목록)" +
					"\n\t9:listDNByOuCode(조건을 조직코드로 하는 DN 목록)" +
					"\n\t10:searchByOuCode(조건을 조직코드로 하는 DN 목록)" +

					"\n>> command:" 
				);

			GccLdapOrg obj = new GccLdapOrg();
			buf = reader.readLine();

			// Both handlers get the same command string: the basic one acts only on 1 to 5 and the
			// org one only on 6 to 10, so exactly one of them runs. Any other number does nothing
			// and the menu comes back.
			execBasicModule( reader, obj, buf );
			execOrgModule( reader, obj, buf );

		}
		//
		// 사용자게시자원관리자
		//
		else if ( buf.toUpperCase().equals( "U" ) ) {

			println(
					"Choose command" +
					"\n\t1:getCount(조건에 맞는 사용자 엔트리개수)" +
					"\n\t2:listDN(조건에 맞는 사용자 DN목록)" +
					"\n\t3:list(조건에 맞는 사용자 엔트리목록)" +
					"\n\t4:search(조건에 맞는 사용자 엔트리)" +
					"\n\t5:searchDN(조건에 맞는 사용자 DN)" +

					"\n\t6:sortByCN(CN으로 정렬)" +
					"\n\t7:searchByCN(CN으로 사용자 엔트리 찾기)" +
					"\n\t8:searchDNByCN(CN으로 DN 찾기)" +

					"\n\t9:listByName(성명이 같은 사용자엔트리 목록)" +
					"\n\t10:listDNByName(성명이 같은 사용자 DN목록)" +

					"\n\t11:listByOuCode(조직코드가 같은 사용자엔트리 목록)" +
					"\n\t12:listDNByOuCode(조직코드가 같은 사용자 DN목록)" +

					"\n>> command:" 
				);

			GccLdapUsr obj = new GccLdapUsr();
			buf = reader.readLine();

			// Same split as for org: the basic handler takes 1 to 5 and the user handler takes 6
			// to 12, so any other number is silently ignored.
			execBasicModule( reader, obj, buf );
			execUsrModule( reader, obj, buf );

		}
		//
		// 공공게시자원관리자
		//
		else if ( buf.toUpperCase().equals( "P" ) ) {

			println(
					"Choose command" +
					"\n\t1:list(조건에 맞는 엔트리개수)" +
					"\n\t2:listDN(조건에 맞는 DN목록)" +
					"\n>> command:" 
				);

			GccLdapPubOrg obj = new GccLdapPubOrg();
			buf = reader.readLine();

			// PubOrg has its own command numbers 1 and 2 and does not use the basic handler.
			execPubOrgModule( reader, obj, buf );

		}
		else {
			// An unknown type letter ends this pass through the exception; run logs it and shows
			// the menu again.
			throw new Exception( "INPUT DATA ERROR:" + buf );
		}

	}

	/**
	 * 기본게시자원관리자
	 * @param reader
	 * @param obj
	 * @param buf
	 * @throws GccLdapException
	 * @throws IOException
	 * @throws LDAPException
	 */
	private void execBasicModule(BufferedReader reader, GccLdapMgr obj, String buf) throws GccLdapException, IOException, LDAPException {

		//
		// count
		//
		if ( buf.equals( "1" ) ) {

			//
			// 조회를 위한 요청, baseDN, filter
			//
			requestBaseDN( obj, reader );
			// A count uses only the base DN and filter; attributes are not asked for.
			requestFilter( obj, reader );

			//
			// 조회
			//
			int count = obj.getCount();

			//
			// 결과
			//
			println( "#########################  RESULT   #########################" );
			println( "count:" + count );
			println( "#############################################################" );

		}
		else if
		(
			buf.equals( "2" ) ||
			buf.equals( "3" ) ||
			buf.equals( "4" ) ||
			buf.equals( "5" )
		)
		{

			//
			// 조회를 위한 요청, baseDN, scope, filter, attributes
			//
			requestBaseDN( obj, reader );
			requestFilter( obj, reader );
			// All of 2 to 5 ask for attributes, but searchDN (5) only passes the base DN and
			// filter.
			requestAttributes( obj, reader );

			//
			// list, listDN
			//
			if
			(
				buf.equals( "2" ) ||
				buf.equals( "3" )
			)
			{

				//
				// sort
				//
				String sortAttr = requestSort( reader, obj );
				
				// Only one sort key is ever passed, and its direction is always ascending.
				String[] sortAttrs = null;
				boolean[] sortAsc = null;
				if ( sortAttr != null ) {
					sortAttrs = new String[1];
					sortAttrs[0] = sortAttr;
					sortAsc = new boolean[1];
					// SortKey의 역순 flag: false가 오름차순
					sortAsc[0] = false;
				}

				//
				// list 시행
				//
				if ( buf.equals( "2" ) ) {

					Vector<String> listDN = obj.listDN(
						obj.getBaseDN(), obj.getFilter(), obj.getAttributes(), sortAttrs, sortAsc );

					println( "#########################  RESULT   #########################" );
					obj.showListDN( listDN );
					println( "#############################################################" );

				}
				else {

					Vector<Hashtable<String, Object>> list = obj.list(
									obj.getBaseDN(), obj.getFilter(), obj.getAttributes() , sortAttrs, sortAsc );
									

					println( "#########################  RESULT   #########################" );
					obj.showList( list );
					println( "#############################################################" );

				}

			}
			else {

				//
				// search, getDN 실행
				//
				if ( buf.equals( "4" ) ) {

					Hashtable<String,Object> entry = obj.search(
						obj.getBaseDN(), obj.getFilter(), obj.getAttributes() );

					println( "#########################  RESULT   #########################" );
					obj.showEntry( entry );
					println( "#############################################################" );

				}
				else {

					// The DN search uses no attributes, even though they were just asked for.
					String dn = obj.searchDN(
						obj.getBaseDN(), obj.getFilter() );

					println( "#########################  RESULT   #########################" );
					println( "DN:" + dn );
					println( "#############################################################" );

				}

			}

		}

	}

	/**
	 * 기타게시자원관리자
	 * @param reader
	 * @param obj
	 * @param buf
	 * @throws GccLdapException
	 * @throws IOException
	 * @throws LDAPException
	 */
	private void execEtcModule(BufferedReader reader, GccLdapEtc obj, String buf) throws GccLdapException, IOException, LDAPException {

		// The scope is set before every Etc command so the value shown by the requestEtcBaseDN
		// prompt is the one used.
		obj.setScope( GccLdapBase.SCOPE_BASE );

		//
		// 조회
		//
		if ( buf.equals( "1" ) ) {

			//
			// 조회를 위한 요청, baseDN
			//
			requestEtcBaseDN( obj, reader );

			//
			// 문서유통 정보 조회
			//
			Hashtable<String,Object> entry = obj.getDocSysInfo();

			//
			// 결과 출력
			//
			println( "#########################  RESULT   #########################" );
			obj.showEntry( entry );
			println( "#############################################################" );

		}
		else if ( buf.equals( "2" ) ) {

			//
			// 조회를 위한 요청, baseDN
			//
			requestEtcBaseDN( obj, reader );

			//
			// 인증서 조회
			//
			Hashtable<String,Object> entry = obj.getCertData();

			//
			// 결과 출력
			//
			println( "#########################  RESULT   #########################" );
			obj.showEntry( entry );
			println( "#############################################################" );

		}
		else if ( buf.equals( "3" ) ) {

			//
			// 조회를 위한 요청, baseDN
			//
			requestEtcBaseDN( obj, reader );

			//
			// 인증서 취소목록 조회
			//
			Hashtable<String,Object> entry = obj.getCRLData();

			//
			// 결과 출력
			//
			println( "#########################  RESULT   #########################" );
			obj.showEntry( entry );
			println( "#############################################################" );

		}

	}


	/**
	 * 기관게시자원관리자를 실행한다.
	 */
	private void execOrgModule(BufferedReader reader, GccLdapOrg obj, String buf) throws GccLdapException, IOException, LDAPException {

		//
		// 조직명 | 조직코드로하는 엔트리 or DN 목록 얻음
		//
		if
		(
			buf.equals( "6" ) ||
			buf.equals( "7" ) ||

			buf.equals( "8" ) ||
			buf.equals( "9" ) ||
			buf.equals( "10" )
		)
		{

			//
			// 조회를 위한 요청, baseDN, filter
			//
			requestBaseDN( obj, reader );
			// Base DN and filter are asked before the name or code, so they apply to the query
			// below.
			requestFilter( obj, reader );

			// 조직명으로 검색
			if ( buf.equals( "6" ) ) {

				println(
					">> 조직명:" );

				buf = reader.readLine();

				// An empty name runs no query and prints no result block.
				if ( !buf.equals( "" ) ) {

					Vector<Hashtable<String,Object>> list = obj.listByOu( buf );

					println( "#########################  RESULT   #########################" );
					obj.showList( list );
					println( "#############################################################" );

				}

			}
			// 조직명으로 검색
			else if ( buf.equals( "7" ) ) {

				println(
					">> 조직명:" );

				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					Vector<String> list = obj.listDNByOu( buf );

					println( "#########################  RESULT   #########################" );
					obj.showListDN( list );
					println( "#############################################################" );

				}
			}
			// 조직코드명으로 검색
			else if ( buf.equals( "8" ) ) {

				println(
					">> 조직코드:" );

				buf = reader.readLine();

				// An empty code runs no query and prints no result block.
				if ( !buf.equals( "" ) ) {

					Vector<Hashtable<String,Object>> list = obj.listByOuCode( buf );

					println( "#########################  RESULT   #########################" );
					obj.showList( list );
					println( "#############################################################" );

				}

			}
			// 조직코드명으로 검색
			else if ( buf.equals( "9" ) ) {

				println(
					">> 조직코드:" );

				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					Vector<String> list = obj.listDNByOuCode( buf );

					println( "#########################  RESULT   #########################" );
					obj.showListDN( list );
					println( "#############################################################" );

				}
			}
			// 조직코드명으로 검색
			else if ( buf.equals( "10" ) ) {

				println(
					">> 조직코드:" );

				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					Hashtable<String,Object> entry = obj.searchByOuCode( buf );

					println( "#########################  RESULT   #########################" );
					obj.showEntry( entry );
					println( "#############################################################" );

				}
			}		

		}

	}

	/**
	 * 사용자게시자원관리자를 실행한다.
	 */
	private void execUsrModule(BufferedReader reader, GccLdapUsr obj, String buf) throws GccLdapException, IOException, LDAPException {

		//
		// 조회
		//
		if
		(
			buf.equals( "6" ) ||
			buf.equals( "7" ) ||
			buf.equals( "8" ) ||
			buf.equals( "9" ) ||
			buf.equals( "10" ) ||
			buf.equals( "11" ) ||
			buf.equals( "12" )
		)
		{

			//
			// 조회를 위한 요청, baseDN
			//
			requestBaseDN( obj, reader );

			//
			// 검색
			// 보드에 모든 사용자를 출력하는데 CN으로 정렬해서
			//
			if ( buf.equals( "6" ) ) {

				// Only sortByCN asks for filter and attributes; 7 and 8 take the base DN and the
				// CN alone.
				requestFilter( obj, reader );
				requestAttributes( obj, reader );

				//
				// CN으로 정렬된 목록 조회
				//
				Vector<Hashtable<String,Object>> list = obj.sortByCN();

				println( "#########################  RESULT   #########################" );
				obj.showList( list );
				println( "#############################################################" );

			}
			//
			// CN으로 사용자 엔트리 찾기
			//
			else if ( buf.equals( "7" ) ) {

				println( ">> cn:" );
				buf = reader.readLine();

				// An empty CN runs no query and prints no result block.
				if ( !buf.equals( "" ) ) {

					//
					// 사용자 엔트리 검색
					//
					Hashtable<String,Object> entry = obj.searchByCN( buf );

					//
					// 결과
					//
					println( "#########################  RESULT   #########################" );
					obj.showEntry( entry );
					println( "#############################################################" );

				}

			}
			//
			// CN으로 DN 얻기
			//
			else if ( buf.equals( "8" ) ) {

				println( ">> cn:" );
				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					String dn = obj.searchDNByCN( buf );

					println( "#########################  RESULT   #########################" );
					println( "DN:" + dn );
					println( "#############################################################" );

				}

			}
			//
			// 성명이 같은 사용자엔트리 목록 얻기
			//
			else if ( buf.equals( "9" ) ) {

				// Commands 9 to 12 ask for a filter but not for attributes.
				requestFilter( obj, reader );

				println( ">> 성명:" );
				buf = reader.readLine();

				// An empty name runs no query and prints no result block.
				if ( !buf.equals( "" ) ) {

					Vector<Hashtable<String,Object>> list = obj.listByName( buf );

					println( "#########################  RESULT   #########################" );
					obj.showList( list );
					println( "#############################################################" );

				}

			}
			//
			// 성명이 같은 사용자 DN 목록 얻기
			//
			else if ( buf.equals( "10" ) ) {

				requestFilter( obj, reader );

				println( ">> 성명:" );
				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					Vector<String> list = obj.listDNByName( buf );

					println( "#########################  RESULT   #########################" );
					obj.showListDN( list );
					println( "#############################################################" );

				}

			}
			//
			// 조직 코드가 같은 사용자엔트리 목록 얻기
			//
			else if ( buf.equals( "11" ) ) {

				requestFilter( obj, reader );

				println( ">> 조직 코드:" );
				buf = reader.readLine();

				// An empty code runs no query and prints no result block.
				if ( !buf.equals( "" ) ) {

					Vector<Hashtable<String,Object>> list = obj.listByOuCode( buf );

					println( "#########################  RESULT   #########################" );
					obj.showList( list );
					println( "#############################################################" );

				}

			}
			//
			// 조직 코드가 같은 사용자 DN 목록 얻기
			//
			else if ( buf.equals( "12" ) ) {

				requestFilter( obj, reader );

				println( ">> 조직 코드:" );
				buf = reader.readLine();

				if ( !buf.equals( "" ) ) {

					Vector<String> list = obj.listDNByOuCode( buf );

					println( "#########################  RESULT   #########################" );
					obj.showListDN( list );
					println( "#############################################################" );

				}

			}

		}

	}

	/**
	 * 공공게시자원관리자를 실행한다.
	 */
	private void execPubOrgModule(BufferedReader reader, GccLdapPubOrg obj, String buf ) throws GccLdapException, IOException, LDAPException {

		//
		// 엔트리 목록, DN목록 얻기
		//
		if
		(
			buf.equals( "1" ) ||
			buf.equals( "2" )
		)
		{

			//
			// 조회를 위한 요청 baseDN, filter
			//
			requestBaseDN( obj, reader );
			requestFilter( obj, reader );
			
			// 요청가능한 속성(attributes)을 출력한다.
			requestAttributes( obj, reader );

			//
			// 엔트리 목록 얻기
			//
			if ( buf.equals( "1" ) ) {

				//
				// 엔트리 요청
				//
				do {

					// Empty lines are asked again, so charAt(0) below always has a character.
					println( ">> search group( 'ㄱ'~'ㅎ', '0'-etc ):" );
					buf = reader.readLine();

				} while( buf.equals( "" ) );

				// Only the first character is used as the search group, so "가나" searches group '가'
				// and the rest is dropped.
				Vector<Hashtable<String,Object>> list = obj.list( buf.charAt(0) );

				println( "#########################  RESULT   #########################" );
				obj.showList( list );
				println( "#############################################################" );


			}	// DN 목록 얻기
			else if ( buf.equals( "2" ) ) {

				//
				// 엔트리 요청
				//
				do {

					// Empty lines are asked again, so charAt(0) below always has a character.
					println( ">> Enter search group( 'ㄱ'~'ㅎ', '0'-etc ):" );
					buf = reader.readLine();

				} while( buf.equals( "" ) );

				Vector<String> list = obj.listDN( buf.charAt(0) );

				println( "#########################  RESULT   #########################" );
				obj.showListDN( list );
				println( "#############################################################" );

			}

		}

	}


	/**
	 * attr을 가지고 정렬시도한다
	 * @param reader
	 * @param obj
	 * @return
	 * @throws IOException
	 */
	private static String requestSort(BufferedReader reader, GccLdapMgr obj) throws IOException {

		//
		// sort 되는 attribute
		//
		String buf = null;
		while( true ) {

			//
			// sort 되는 attribute
			//
			println(
				"If you want to sort by one of attributes, enter the one in those, " +
				"If you don't want to change it, just enter" + 
				"\n>> sort attribute:" 
			);

			buf = reader.readLine();

			//
			// 아무것도 입력하지 않았다면, 현재값 바꾸지않는다.
			//
			if ( buf.equals( "" ) ) return null;

			//
			// attribute가 있는가?
			//
			String[] attrs = obj.getAttributes();
			// The index is declared outside the loop so it can be tested after it; reaching
			// attrs.length means no attribute matched.
			int i;
			for ( i=0; i<attrs.length; i++ )
				if ( buf.equals( attrs[i] ) )
					break;

			// The match is exact and case-sensitive against the attributes currently set on obj,
			// so requestAttributes must run before this to change the choices.
			if ( i != attrs.length )
				break;

			//
			// 에러위한 원시적루틴
			//
			println( "Please choose the one in attributes" );

		}

		// An empty line returned null above, so this is one of the current attribute names.
		return buf;

	}

	/**
	 * 조회를 위한 baseDN과 scope 요청한다.
	 * @param obj
	 * @param reader
	 * @throws GccLdapException
	 * @throws IOException
	 */ 
	private void requestBaseDN(GccLdapMgr obj, BufferedReader reader) throws GccLdapException, IOException {

		String buf;

		//
		// base DN, scope요청
		//
		println( 
			"BaseDN is [" + obj.getBaseDN() + "] scope is [" + obj.getScope() + "]\n" +
			"If you want to change it, enter the baseDN, " +
			"If you don't want to change it, just enter" + 
			"\n>> BaseDN:" 
		);

		// An empty line keeps the current base DN. The scope is only shown here and cannot be
		// changed.
		buf = reader.readLine();

		//
		// 아무것도 입력하지 않았다면, 현재값 바꾸지않는다.
		//
		if ( !buf.equals( "" ) ) {
			obj.setBaseDN( buf );
		}

	}

	/**
	 * 조회를 위한 filter 요청
	 * @param obj
	 * @param reader
	 * @throws GccLdapException
	 * @throws IOException
	 */ 
	private void requestFilter(GccLdapMgr obj, BufferedReader reader) throws GccLdapException, IOException {

		String buf;

		//
		// filter요청
		//
		println(
			"Filter is [" + obj.getFilter() + "] \n" +
			"If you want to change it, enter the Filter, " +
			"If you don't want to change it, just enter" + 
			"\n>> Filter:" 
		);

		// An empty line keeps the current filter; any other text replaces it as typed.
		buf = reader.readLine();

		//
		// 아무것도 입력하지 않았다면, 현재값 바꾸지않는다.
		//
		if ( !buf.equals( "" ) ) {
			obj.setFilter( buf );
		}


	}

	/**
	 * 조회를 위한 attributes 요청
	 * @param obj
	 * @param reader
	 * @throws GccLdapException
	 * @throws IOException
	 */ 
	private void requestAttributes(GccLdapMgr obj, BufferedReader reader) throws GccLdapException, IOException {

		String buf;

		//
		// attributes 얻기
		//
		System.out.print(
			"attributes are [" );

		// The current attributes are printed comma-separated with no spaces, the same form the
		// input below expects.
		String[] attrs = obj.getAttributes();
		for ( int i=0; i<attrs.length; i++ ) {
			if ( i != 0 ) System.out.print( "," );
			System.out.print( attrs[i] );
		}

		println(
			"]\nIf you want to change it, enter the attributes(seperator is ',' , " + 
			"If you don't want to change it, just enter" + 
			"\n>> attributes(seperator:,):" 
		);
		buf = reader.readLine();

		//
		// 아무것도 입력하지 않았다면, 현재값 바꾸지않는다.
		//
		if ( !buf.equals( "" ) ) {
			// The split does not trim, so "cn, mail" becomes {"cn", " mail"} with a leading space
			// in the second name.
			obj.setAttributes( buf.split( "," ) );
		}

	}

	/**
	 * Used by the Etc commands; it asks only for the base DN, which those queries need.
	 */
	private void requestEtcBaseDN(GccLdapMgr obj, BufferedReader reader) throws GccLdapException, IOException {

		String buf;

		//
		// base DN, scope요청
		//
		println( 
			"BaseDN is [" + obj.getBaseDN() + "] scope is [" + obj.getScope() + "]\n" +
			"If you want to change it, enter the baseDN, " +
			"If you don't want to change it, just enter" + 
			"\n>> BaseDN:" 
		);

		// An empty line keeps the current base DN.
		buf = reader.readLine();

		//
		// 아무것도 입력하지 않았다면, 현재값 바꾸지않는다.
		//
		if ( !buf.equals( "" ) ) {
			obj.setBaseDN( buf );
		}

	}


}
