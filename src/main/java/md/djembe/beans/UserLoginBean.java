package md.djembe.beans;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.servlet.ServletException;
import javax.validation.constraints.NotNull;

import md.djembe.entities.UserEntity;
import md.djembe.facades.UserFacade;

@ManagedBean(name = "userLoginBean")
@RequestScoped
public class UserLoginBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = -179874654984657787L;

	@NotNull
	private String username;

	@NotNull
	private String password;

	/** Creates a new instance of UserLoginBean */
	public UserLoginBean() { }

	/**
	 * Authenticates the user to ensure that they have a valid account in the
	 * system and that their credentials match.
	 * 
	 * @param userType
	 *            the type of the user. This parameter is used to dispatch the
	 *            user to their respective home-page upon successful
	 *            authentication.
	 * @return the navigation outcome, empty if the login failed
	 */
	public String login(String userType) {

		// An empty outcome makes JSF redisplay the current view, so any failure keeps the user on
		// the login page.
		String outcome = "";

		try {
			//first logout the existing user;
			getHttpRequest().logout();

			UserFacade userFacade = new UserFacade();

			UserEntity currentUser = userFacade.getUser(username, password);

			System.out.println("Retrieved the user (email) : "+ currentUser.getEmail());
	
			setCurrentUser(currentUser);

			// The container login is given the entity's stored password, not the password that was
			// typed.
			getHttpRequest().login(username, currentUser.getUserPassword());

			// For example, a userType of "admin" gives "pretty:adminHome".
			outcome = "pretty:" + userType + "Home";
		}

		catch (ServletException ex) {

			addErrorMessage("loginForm", "You've used an incorrect username or password.");

			ex.printStackTrace();

			System.out.println(ex);

			logError(String.format("Error login the user in, username : %s", username), ex);
		}

		catch(Exception ex){

			addErrorMessage("loginForm", "Error, unable to complete login.");

			System.out.println(ex);

			logError(String.format("Error login the user in, username : %s", username), ex);
		}

		return outcome;
	}

	public String logout() {

		// Whether or not logout throws, the home outcome is returned. When it fails, the current
		// user is not cleared.
		try {

			getHttpRequest().logout();

			setCurrentUser(null);
		}

		catch (ServletException ex) {

			logError(String.format("Error loggin the user out, username : %s",
					getCurrentUser() != null? getCurrentUser().getUsername() : "null"), ex);

		}

		return "pretty:home";
	}


	// ========= Getters and setters =========//

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
