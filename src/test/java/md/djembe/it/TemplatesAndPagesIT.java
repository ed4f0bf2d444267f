/*
 * Drives the admin screens for templates and pages and checks the public site. The template test
 * creates two templates, activates one, and expects exactly one active row and its header on the
 * home page after a refresh. It then previews and renames the active template and deletes the
 * other. The page test saves a page with Facelets content, expects it served after a refresh, and
 * expects a 404 once it is deleted.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class TemplatesAndPagesIT extends AbstractIT {

    /**
     * Fills every field of the new-template form and saves; on success the returned page is the
     * template list.
     */
    private HtmlPage createTemplate(String name, String header) throws Exception {
        return click(fill(get("/admin/templates/new"), "templateForm:name", name, "templateForm:head", "<title>" + name + "</title>",
                "templateForm:header", header, "templateForm:footer", "<p>footer</p>"), "templateForm:save");
    }

    @Test
    public void activeTemplateWrapsThePublicPages() throws Exception {
        signInAsAdmin();
        String kept = unique("kept");
        String dropped = unique("dropped");
        // Created first and never activated, so deleting it later shows the active template
        // survives another's removal.
        createTemplate(dropped, "<p>dropped</p>");
        HtmlPage list = createTemplate(kept, "<h1>" + kept + " header</h1>");
        assertEquals(BASE + "/admin/templates/list", list.getUrl().toString());

        list = clickInRow(list, "templatesForm:templates", kept, "Set active");
        // Counting every ACTIVE row, not just this one, checks that activating a template leaves
        // no other template active.
        assertEquals(1L, query("SELECT COUNT(*) FROM TEMPLATES WHERE ACTIVE"));
        refresh();
        // The header only appears on the home page after the refresh that follows activation.
        assertTrue(get("/").asNormalizedText().contains(kept + " header"));

        HtmlPage preview = clickInRow(get("/admin/templates/list"), "templatesForm:templates", kept, "Preview");
        assertTrue(preview.asNormalizedText().contains(kept + " header"));
        HtmlPage edit = clickInRow(get("/admin/templates/list"), "templatesForm:templates", kept, "Edit");
        list = click(fill(edit, "templateForm:name", kept + "x"), "templateForm:save");
        list = clickInRow(list, "templatesForm:templates", dropped, "Delete");
        // Normalized text separates table cells with a tab, so the renamed template must still
        // carry the active mark in the next column.
        assertTrue(list.asNormalizedText().contains(kept + "x\tactive"));
        assertFalse(list.asNormalizedText().contains(dropped));
    }

    @Test
    public void createdPageIsServedAfterRefreshUntilDeleted() throws Exception {
        signInAsAdmin();
        String name = unique("about");
        HtmlPage list = click(fill(get("/admin/pages/list"), "newPageForm:name", name), "newPageForm:create");
        assertTrue(list.getUrl().getPath().startsWith("/admin/pages/list"));
        HtmlPage edit = clickInRow(list, "pagesForm:pages", name, "Edit");
        // fill changes the edit page in place, and the save click below submits that same page;
        // the content uses views.xhtml as its template and fills its content section.
        fill(edit, "pageForm:content", "<ui:composition xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" template=\"/views.xhtml\">"
                + "<ui:define name=\"content\"><p>About us</p></ui:define></ui:composition>");
        click(edit, "pageForm:save");
        refresh();
        HtmlPage about = get("/" + name);
        assertTrue(about.asNormalizedText().contains("About us"));

        clickInRow(get("/admin/pages/list"), "pagesForm:pages", name, "Delete");
        refresh();
        // Deleting the page and refreshing again must leave its path answering 404.
        assertEquals(404, status("/" + name));
    }
}
