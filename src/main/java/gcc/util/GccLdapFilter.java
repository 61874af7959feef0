/*
 * Checks and builds LDAP search filter strings. valid looks at each comparison in a filter and
 * rejects a wildcard value whose only literal text is a single character. and and or wrap a base
 * filter and an extra term, which is given without its own parentheses. andToOrg and andToUsr take
 * their base filter from GccLdapOrg and GccLdapUsr.
 */
package gcc.util;

import gcc.GccLdapException;
import gcc.GccLdapOrg;
import gcc.GccLdapUsr;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This is a class of ldap filter. It help to construct ldap filter.
 */

public class GccLdapFilter {

    static private Logger log = Logger.getLogger("GccLdapFilter");

    /** 除 objectClass 外, 含有 * 的值若只有一段文字, 至少要有兩個字母
     */
    public static void valid(String filter) throws GccLdapException {
        // Splitting on the logical operators and parentheses leaves one "attr=value" piece per
        // comparison, plus empty pieces between adjacent parentheses.
        String[] record  = filter.split("[\\!\\&\\|\\(\\)]");
        String[] keyNvalue = null;
        String key   = null, value = null;
        
        for (int i=0; i<record.length; i++) {
            keyNvalue=record[i].split("[\\=\\>\\<]");
            // ">=" and "<=" split into three parts with an empty middle, so "age>=5" gives
            // ["age","","5"] and the value comes from the third part.
            if ( keyNvalue.length == 2 || ( keyNvalue.length==3 && keyNvalue[1].equals(""))) {
                
                key   = keyNvalue[0];
                if ( keyNvalue.length == 2 ) {
                    value=keyNvalue[1];
                } else {
                    value=keyNvalue[2];
                }
               
                if (!key.toUpperCase().equals("OBJECTCLASS") && (value.indexOf("*") != -1)) {
                    
                    StringTokenizer str=new StringTokenizer(value,"*");
                    int n = str.countTokens();
                    
                    // "cn=a*" yields one token "a" and is rejected, while "*" yields no tokens and
                    // "ab*cd" yields two, and both of those pass.
                    if ( n == 1 ) {
                        String token = str.nextToken();
                        if (token.equals("")) {
                            continue;
                        }
                        if (token.length()<2) {
                            throw new GccLdapException(GccLdapException.WILDFILTER);
                        }
                    } else {
                        continue;
                    }                    
                }
            } else {
                // A piece with more than three parts, or three parts without an empty middle, is
                // logged as an error rather than rejected. Single-part pieces are skipped.
                if ( keyNvalue.length > 2 )
                log.error(record[i]);
            }
        }
    }


    /** 依 Org Base Filter & AddFilter  組出filter
     */
    public static String andToOrg(String addFilter)  throws GccLdapException {
        return and(GccLdapOrg.getOrgFilter(),addFilter);
    }

    /** 依據 Usr Base Filter & AddFilter  組出filter 
     */
    public static String andToUsr(String addFilter) throws GccLdapException {
        return and(GccLdapUsr.getUsrFilter(),addFilter) ;
    }

    /**
     * With srcFilter "(objectClass=x)" and addFilter "cn=ab" the result is
     * "(&(objectClass=x)(cn=ab))". A null srcFilter returns just "(cn=ab)".
     */
    public static String and(String srcFilter, String addFilter) throws GccLdapException {
        String filter      = null ;
        String and         = "(&";

        if ( addFilter == null ) {
            throw new GccLdapException(GccLdapException.NODATA	,"add filter:"+addFilter);
        }

        if (srcFilter != null) {
            filter  = new String(and + srcFilter +"("+ addFilter +"))");
        } else {
            filter  = new String("("+addFilter+")");
        }
        return  filter;
    }

    /**
     * Same shape as and, but uses "(|" so a match on either term is enough.
     */
    public static String or(String srcFilter, String addFilter) throws GccLdapException {
        String filter      = null ;
        String or          = "(|";
    
        if ( addFilter == null ) {
            throw new GccLdapException(GccLdapException.NODATA	,"add filter:"+addFilter);
        }
        
        if (srcFilter != null) {
            filter  = new String(or + srcFilter +"("+ addFilter +"))");
        } else {
            filter  = new String("("+addFilter+")");
        }
        return filter;
    }
}
