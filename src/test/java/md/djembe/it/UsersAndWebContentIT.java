/*
 * Drives the admin screens for users and web content and checks each step against the USERS and
 * WEBCONTENT tables. createUser and createContent fill and save the new-item forms. The user test
 * creates an admin, views and edits it, signs out and back in as that user, then deletes it. A
 * second user test expects a mismatched password confirmation to store nothing. The content test
 * creates one item of each type, views and edits one, and deletes the other.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class UsersAndWebContentIT extends AbstractIT {

    /**
     * The confirmation is a separate argument so the mismatch test can reuse this form; every user
     * is created with type ADMIN.
     */
    private HtmlPage createUser(String name, String password, String confirmation) throws Exception {
        HtmlPage form = click(get("/admin/users/list"), "usersForm:new");
        return click(fill(form, "userForm:username", name, "userForm:email", name + "@example.org", "userForm:password", password,
                "userForm:confirmPassword", confirmation, "userForm:userType", "ADMIN"), "userForm:save");
    }

    @Test
    public void newAdminIsListedEditedSignsInAndIsDeleted() throws Exception {
        signInAsAdmin();
        String name = unique("editor");
        HtmlPage list = createUser(name, "secret1", "secret1");
        assertEquals(BASE + "/admin/users/list", list.getUrl().toString());
        // The tab is the cell separator in normalized text, so name and type must be adjacent
        // columns of one row.
        assertTrue(list.asNormalizedText().contains(name + "\tADMIN"));
        assertTrue(clickInRow(list, "usersForm:users", name, "View").asNormalizedText().contains(name + "@example.org"));
        // The $2a$ prefix is the bcrypt hash format, so the password is stored hashed rather than
        // as typed.
        assertTrue(((String) query("SELECT USERPASSWORD FROM USERS WHERE USERNAME = ?", name)).startsWith("$2a$"));

        HtmlPage edit = clickInRow(get("/admin/users/list"), "usersForm:users", name, "Edit");
        click(fill(edit, "userForm:email", name + "@example.com"), "userForm:save");
        assertEquals(name + "@example.com", query("SELECT EMAIL FROM USERS WHERE USERNAME = ?", name));

        // Signing out and back in with the original password shows that editing the email kept the
        // password working.
        click(get("/admin/home"), "adminForm:logout");
        HtmlPage home = signIn(name, "secret1");
        assertEquals(BASE + "/admin/home", home.getUrl().toString());

        // The session now belongs to the new user, so this deletes the account that is signed in.
        list = clickInRow(get("/admin/users/list"), "usersForm:users", name, "Delete");
        assertFalse(list.asNormalizedText().contains(name));
        assertEquals(0L, query("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", name));
    }

    @Test
    public void passwordThatDiffersFromItsConfirmationCreatesNoUser() throws Exception {
        signInAsAdmin();
        String name = unique("mismatch");
        // The returned page is not checked; only the absence of a row matters.
        createUser(name, "secret1", "secret2");
        assertEquals(0L, query("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", name));
    }

    /**
     * The value and description are derived from the key, so later assertions can predict them.
     */
    private HtmlPage createContent(String key, String type) throws Exception {
        HtmlPage form = click(get("/admin/webcontent/list"), "contentForm:new");
        return click(fill(form, "contentForm:key", key, "contentForm:value", key + " value", "contentForm:type", type,
                "contentForm:description", key + " description"), "contentForm:save");
    }

    @Test
    public void webContentIsCreatedViewedEditedAndDeleted() throws Exception {
        signInAsAdmin();
        String html = unique("html");
        String page = unique("page");
        // One item of each type, so the list must show both type names beside their keys.
        createContent(html, "HTML_CONTENT");
        HtmlPage list = createContent(page, "PAGE_CONTENT");
        assertEquals(BASE + "/admin/webcontent/list", list.getUrl().toString());
        assertTrue(list.asNormalizedText().contains(html + "\tHTML_CONTENT"));
        assertTrue(list.asNormalizedText().contains(page + "\tPAGE_CONTENT"));

        HtmlPage view = clickInRow(list, "contentForm:contents", html, "View");
        // The view page shows the stored value in the element with id value.
        assertEquals(html + " value", view.getElementById("value").asNormalizedText());
        HtmlPage edit = clickInRow(get("/admin/webcontent/list"), "contentForm:contents", html, "Edit");
        // Only the value field is changed, and the database is checked directly for the new text.
        click(fill(edit, "contentForm:value", "changed"), "contentForm:save");
        assertEquals("changed", query("SELECT CONTENTVALUE FROM WEBCONTENT WHERE CONTENTKEY = ?", html));

        // Only the page item is deleted; the html item stays in the table.
        list = clickInRow(get("/admin/webcontent/list"), "contentForm:contents", page, "Delete");
        assertFalse(list.asNormalizedText().contains(page));
        assertEquals(0L, query("SELECT COUNT(*) FROM WEBCONTENT WHERE CONTENTKEY = ?", page));
    }
}
