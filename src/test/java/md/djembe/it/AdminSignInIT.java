/*
 * Checks admin sign-in: the seeded admin reaches /admin/home with links to seven admin screens,
 * and a wrong password or an empty username stays on the login page with a message. It also checks
 * that admin pages ask for sign-in again after logout, and that a web page changes only once the
 * admin refresh has reloaded it.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class AdminSignInIT extends AbstractIT {

    @Test
    public void seededAdminSignsInToTheAdminHome() throws Exception {
        HtmlPage home = signInAsAdmin();
        for (String screen : new String[] {"blog", "templates", "pages", "users", "webcontent", "settings", "images"}) {
            // Looks for an href prefix in the raw HTML, so a link such as /admin/blog/list counts
            // for blog.
            assertTrue(screen, home.getWebResponse().getContentAsString().contains("href=\"/admin/" + screen));
        }
    }

    @Test
    public void wrongPasswordAndEmptyUsernameStayOnTheLoginPage() throws Exception {
        HtmlPage wrong = signIn("admin", "wrong");
        assertTrue(wrong.getUrl().getPath().startsWith("/adminLogin"));
        assertTrue(wrong.asNormalizedText().contains("Error, unable to complete login."));

        HtmlPage empty = signIn("", "admin123");
        assertTrue(empty.getUrl().getPath().startsWith("/adminLogin"));
        assertTrue(empty.asNormalizedText().contains("must not be null"));
        // Both failed attempts left the client with no session, so the admin home sends it back to
        // login.
        assertTrue(get("/admin/home").getUrl().getPath().startsWith("/adminLogin"));
    }

    @Test
    public void adminPagesAskForSignInAgainAfterLogout() throws Exception {
        assertTrue(get("/admin/blog/list").getUrl().getPath().startsWith("/adminLogin"));
        HtmlPage home = signInAsAdmin();
        assertEquals(BASE + "/admin/blog/list", get("/admin/blog/list").getUrl().toString());
        HtmlPage out = click(home, "adminForm:logout");
        assertEquals(BASE + "/", out.getUrl().toString());
        assertTrue(get("/admin/home").getUrl().getPath().startsWith("/adminLogin"));
    }

    @Test
    public void refreshReloadsThePagesFromTheDatabase() throws Exception {
        String name = unique("refresh");
        // Written straight to the database around the application, so the server does not serve it
        // until a refresh.
        update("INSERT INTO WEBPAGES (PAGENAME, PAGECONTENT) VALUES (?, ?)", name, "<p>first</p>");
        signInAsAdmin();
        assertEquals(404, status("/" + name));
        refresh();
        assertTrue(get("/" + name).asNormalizedText().contains("first"));
        update("UPDATE WEBPAGES SET PAGECONTENT = ? WHERE PAGENAME = ?", "<p>second</p>", name);
        // Still the old content: the page is served from memory until the next refresh.
        assertTrue(get("/" + name).asNormalizedText().contains("first"));
        refresh();
        assertTrue(get("/" + name).asNormalizedText().contains("second"));
    }
}
