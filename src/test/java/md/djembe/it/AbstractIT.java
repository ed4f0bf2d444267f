/*
 * Base for the integration tests: each test gets a fresh HtmlUnit WebClient for the server on
 * localhost:8080, and the helpers sign in, fill and click JSF fields by client id, and query or
 * update the H2 database the server uses. Error status codes come back as pages instead of
 * exceptions, so tests can assert 404. A typical test signs in, then gets, fills and clicks pages,
 * then queries the database to check what was stored.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTable;
import org.htmlunit.html.HtmlTableRow;
import org.htmlunit.html.HtmlTextArea;
import org.junit.After;
import org.junit.Before;

/**
 * Drives the application that jetty-maven-plugin started, and reads its H2 database beside it.
 */
public abstract class AbstractIT {

    static final String BASE = "http://localhost:8080";

    protected WebClient client;

    @Before
    public void openClient() {
        client = new WebClient();
        // Without this, a 404 would throw instead of returning a page, and status() could never
        // report it.
        client.getOptions().setThrowExceptionOnFailingStatusCode(false);
        client.getOptions().setCssEnabled(false);
    }

    @After
    public void closeClient() {
        client.close();
    }

    protected HtmlPage get(String path) throws Exception {
        return client.getPage(BASE + path);
    }

    protected int status(String path) throws Exception {
        return client.getPage(BASE + path).getWebResponse().getStatusCode();
    }

    /**
     * Submits the login form and returns whatever page the server answers with, so a failed
     * sign-in leaves the caller on the login page rather than throwing.
     */
    protected HtmlPage signIn(String username, String password) throws Exception {
        HtmlPage login = get("/adminLogin");
        return click(fill(login, "loginForm:username", username, "loginForm:password", password), "loginForm:login");
    }

    protected HtmlPage signInAsAdmin() throws Exception {
        // The account that the first start seeds, as InstallAndPublicPagesIT checks.
        HtmlPage home = signIn("admin", "admin123");
        assertEquals(BASE + "/admin/home", home.getUrl().toString());
        return home;
    }

    protected HtmlPage refresh() throws Exception {
        // Needs a signed-in client; AdminSignInIT shows this button reloads the pages from the
        // database.
        return click(get("/admin/home"), "adminForm:refresh");
    }

    protected static HtmlPage click(HtmlPage page, String id) throws Exception {
        return page.<HtmlElement>getHtmlElementById(id).click();
    }

    /**
     * Takes id-value pairs: for ("a", "1", "b", "2") it sets field a to 1 and field b to 2. An odd
     * count throws ArrayIndexOutOfBoundsException on the last id, and an id with no element ends
     * in NullPointerException.
     */
    protected static HtmlPage fill(HtmlPage page, String... idsAndValues) throws Exception {
        for (int i = 0; i < idsAndValues.length; i += 2) {
            DomElement field = page.getElementById(idsAndValues[i]);
            if (field instanceof HtmlTextArea) {
                ((HtmlTextArea) field).setText(idsAndValues[i + 1]);
            } else if (field instanceof HtmlSelect) {
                ((HtmlSelect) field).setSelectedAttribute(idsAndValues[i + 1], true);
            } else {
                ((HtmlInput) field).setValue(idsAndValues[i + 1]);
            }
        }
        return page;
    }

    /** Clicks the button with the given label in the first row of the table whose first cell is the given text. */
    protected static HtmlPage clickInRow(HtmlPage page, String tableId, String firstCell, String button) throws Exception {
        HtmlTable table = page.getHtmlElementById(tableId);
        for (HtmlTableRow row : table.getRows()) {
            // The cell's normalized text must equal firstCell exactly, so a title that only starts
            // with it does not match.
            if (row.getCell(0).asNormalizedText().equals(firstCell)) {
                for (DomElement input : row.getElementsByTagName("input")) {
                    // Buttons are told apart by their value attribute, which is the label shown on
                    // them.
                    if (button.equals(input.getAttribute("value"))) {
                        return ((HtmlElement) input).click();
                    }
                }
            }
        }
        throw new AssertionError("no row " + firstCell + " in " + tableId);
    }

    protected static Connection db() throws SQLException {
        // AUTO_SERVER=TRUE lets this test JVM open the file database that the running server
        // already holds open.
        return DriverManager.getConnection("jdbc:h2:./target/db/djembe;AUTO_SERVER=TRUE", "sa", "");
    }

    /** The first column of the first row of a query, or null. */
    protected static Object query(String sql, Object... params) throws SQLException {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // A Clob is read back as a String so Lob columns compare directly with strings; H2
                // returns COUNT(*) as a Long, which the tests cast.
                return !rs.next() ? null : rs.getObject(1) instanceof Clob ? rs.getString(1) : rs.getObject(1);
            }
        }
    }

    protected static void update(String sql, Object... params) throws SQLException {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
    }

    protected static String unique(String prefix) {
        // Adds System.nanoTime to the prefix so that names from repeated runs against the same
        // database differ.
        return prefix + System.nanoTime();
    }
}
