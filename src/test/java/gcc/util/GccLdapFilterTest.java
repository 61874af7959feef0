/*
 * Exercises GccLdapFilter. valid must throw WILDFILTER when a value is a single character with a
 * leading or trailing wildcard, even inside a compound filter. It must accept longer values, a
 * bare wildcard or an interior one. and, or and the org and user helpers wrap the added filter in
 * parentheses and join it to the existing one.
 */
package gcc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gcc.GccLdapException;

import org.junit.Test;

public class GccLdapFilterTest {

    /**
     * Passes only when valid throws with the WILDFILTER code; a normal return or any other code
     * fails with the filter named.
     */
    private static void assertTooWild(String filter) {
        try {
            GccLdapFilter.valid(filter);
            fail("too wild: " + filter);
        } catch (GccLdapException e) {
            assertEquals(filter, GccLdapException.WILDFILTER, e.getErrorCode());
        }
    }

    @Test
    public void validRejectsOneShortWildcardSegment() {
        assertTooWild("cn=a*");
        assertTooWild("(&(objectClass=ucOrg2)(cn=a*))");
        assertTooWild("(|(sn=kim)(cn=*a))");
    }

    @Test
    public void validAcceptsOtherValues() throws GccLdapException {
        GccLdapFilter.valid("cn=ab*");
        GccLdapFilter.valid("cn=*");
        GccLdapFilter.valid("cn=a*b");
        GccLdapFilter.valid("objectClass=*");
        GccLdapFilter.valid("(&(objectClass=ucOrg2)(ouLevel>=2))");
    }

    @Test
    public void andOrWrapTheAddedFilter() throws GccLdapException {
        assertEquals("(&(o=x)(cn=ab))", GccLdapFilter.and("(o=x)", "cn=ab"));
        // A null existing filter yields just the parenthesised added filter, with no operator
        // around it.
        assertEquals("(cn=ab)", GccLdapFilter.and(null, "cn=ab"));
        assertEquals("(|(o=x)(cn=ab))", GccLdapFilter.or("(o=x)", "cn=ab"));
        assertEquals("(cn=ab)", GccLdapFilter.or(null, "cn=ab"));
        // andToOrg ANDs the added filter onto a fixed filter that selects ucOrg2 entries other
        // than ou=people.
        assertEquals("(&(&(objectClass=ucOrg2)(!(ou=people)))(ou=x))", GccLdapFilter.andToOrg("ou=x"));
        assertEquals("(&(objectClass=user)(cn=ab))", GccLdapFilter.andToUsr("cn=ab"));
    }

    @Test
    public void nullAddedFilterGivesNoData() {
        try {
            GccLdapFilter.and("(o=x)", null);
            fail("and");
        } catch (GccLdapException e) {
            assertEquals(GccLdapException.NODATA, e.getErrorCode());
        }
        try {
            GccLdapFilter.or("(o=x)", null);
            fail("or");
        } catch (GccLdapException e) {
            assertEquals(GccLdapException.NODATA, e.getErrorCode());
        }
    }
}
