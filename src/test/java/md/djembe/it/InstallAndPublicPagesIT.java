/*
 * Checks what the first start leaves in the database: one installComplete setting and one admin
 * user with the role ADMIN. It also checks that public pages come from the database inside the
 * active template, and that unknown pages and resources give 404.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.htmlunit.WebRequest;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class InstallAndPublicPagesIT extends AbstractIT {

    @Test
    public void firstStartRanTheInstallScriptOnce() throws Exception {
        assertEquals(1L, query("SELECT COUNT(*) FROM SETTINGS WHERE SETTINGNAME = 'installComplete'"));
        assertEquals(1L, query("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'admin'"));
        assertEquals("ADMIN", query("SELECT G.USERROLE FROM USERGROUPS G JOIN USERS U ON G.USER_ID = U.ID WHERE U.USERNAME = 'admin'"));
    }

    @Test
    public void publicPagesComeFromTheDatabaseInsideTheActiveTemplate() throws Exception {
        String header = (String) query("SELECT HEADERCONTENT FROM TEMPLATES WHERE ACTIVE");
        HtmlPage home = get("/");
        assertEquals(200, home.getWebResponse().getStatusCode());
        assertTrue(home.getWebResponse().getContentAsString().contains(header));
        assertTrue(home.asNormalizedText().contains("Blog"));

        HtmlPage contact = get("/contact");
        assertEquals(200, contact.getWebResponse().getStatusCode());
        assertTrue(contact.getElementById("contactForm:email") != null);

        assertEquals(404, status("/no-such-page"));

        // Loads jsf.js as a raw response because it is a script, not a page; it has to be served
        // even though unknown resources get 404.
        assertTrue(client.loadWebResponse(new WebRequest(new URL(BASE + "/javax.faces/jsf.js"))).getContentAsString().contains("jsf.ajax"));
        assertEquals(404, status("/no-such-style.css"));
    }
}
