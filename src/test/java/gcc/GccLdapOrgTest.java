package gcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Every query starts by constructing a query class, which checks the licence first.
 * The licence stand-in always refuses, so the query ends with code 17.
 */
public class GccLdapOrgTest {

	@Test
	public void queryEndsWithInvalidLicense() {
		try {
			new GccLdapOrg();
			fail("the licence check must refuse");
		} catch (GccLdapException e) {
			assertEquals(GccLdapException.LICENSE, e.getErrorCode());
			assertEquals("17:Invalid License", e.getMessage());
		}
	}
}
