/*
 * Session-scoped JSF bean behind the user administration pages, holding the new-user form fields,
 * the user picked for viewing or editing, and the list of all users loaded through UserFacade. The
 * list is loaded once when the bean is built and reloaded after each create, update or delete, so
 * list pages see the database state. Each action method returns a navigation outcome string for
 * the matching page, or null to keep the current form.
 */
package md.djembe.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.validation.constraints.NotNull;

import md.djembe.entities.UserEntity;
import md.djembe.enums.UserTypes;
import md.djembe.exceptions.UserRegistrationException;
import md.djembe.exceptions.UserRetrievalException;
import md.djembe.facades.UserFacade;

/**
 * The user bean to hold user entities for use by the jsf components.
 */
@ManagedBean
@SessionScoped
public class UserBean extends AbstractBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull
	private String username;

	@NotNull
	private String email;

	@NotNull
	private String password;

	@NotNull
	private String confirmPassword;

	private UserTypes userType;

	private UserEntity user;
	
	/**
	 * Stays null until a load succeeds; a later failed load keeps the previous list.
	 */
	private List<UserEntity> userList;
	
	/**
	 * Holds "FR" or "EN", chosen once per session in init from the request locale; the setter can
	 * change it.
	 */
	private String userLanguage;
			
	/** Creates a new instance of UserBean */
	public UserBean() { 
		
	}
	
	@PostConstruct
	public void init(){
		
		// Retrieval errors are only logged here, so construction still completes if the database
		// read fails.
		retrieveUsers();
		
		String language = getExternalContext().getRequestLocale().getLanguage();
		System.out.println("User language == "+language);
		
		// The language code is compared, not the full locale: "fr-CA" gives "fr" and so "FR",
		// while "de" or "en-US" gives "EN".
		userLanguage = language.equals(new Locale("fr").getLanguage()) ?   "FR" : "EN";
		
	}

	// Business logic methods {

	public String createNewUserEntity() {

		// When creation fails, the list is not refreshed and the fields are not reset, so the
		// logged username and email are still the entered values, and the form stays with a message.
		try {

			// A false result is shown as a password mismatch.
			if (!new UserFacade().createNewUser(username, email, password, confirmPassword, userType)) {

				addErrorMessage("userForm", "The password and its confirmation do not match.");

				return null;
			}

			retrieveUsers();

			// Clearing matters because the bean is session-scoped; without it the next new-user
			// form would show the last values entered.
			resetFields();
		}

		catch (UserRegistrationException ure) {

			logError(String.format("Error creating a new user. username : %s, email : %s", username, email), ure);

			addErrorMessage("userForm", "Error, unable to create the user.");

			return null;
		}

		return "pretty:listUsers";
	}

	public String displayUserEntity(UserEntity user) {

		// The selected entity is kept in the session so the view page can read it through getUser.
		this.user = user;

		return "pretty:viewUser";
	}

	public String editUserEntity(UserEntity user) {

		this.user = user;

		return "pretty:editUser";
	}
	
	public String updateUserEntity(UserEntity user){
		
		logInfo(String.format("Updating user details, username : %s", user.getUsername()));

		new UserFacade().edit(user);
		
		retrieveUsers();

		return "pretty:listUsers";
	}

	public String deleteUserEntity(UserEntity user){

		logInfo(String.format("Delete user, username : %s", user.getUsername()));

		new UserFacade().remove(user);

		retrieveUsers();

		return "pretty:listUsers";
	}

	public String addNewUserEntity() {

		// Starts the new-user form from empty fields before navigating to it.
		resetFields();

		return "pretty:newUser";
	}

	public String previewUserEntity(UserEntity user) {

		this.user = user;

		return "pretty:viewUser";
	}

	/**
	 * Only replaces userList on success; a UserRetrievalException is logged and swallowed.
	 */
	private void retrieveUsers() {

		try{

			userList = new UserFacade().findAll();
		}

		catch(UserRetrievalException ure){

			logError("Error retrieving users from the DB.", ure);
		}
	}

	/**
	 * Clears only the form inputs; the selected user, the list and the language are kept.
	 */
	private void resetFields(){

		username = null;

		email = null;

		password = null;

		confirmPassword = null;

		userType = null;
	}	


	// } Business logic methods;


	// Getters and setters {

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public UserTypes getUserType() {
		return userType;
	}

	public void setUserType(UserTypes userType) {
		this.userType = userType;
	}

	public UserEntity getUser() {
		return user;
	}

	public List<UserEntity> getUserList() {
		return userList;
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public void setUserLanguage(String userLanguage) {
		this.userLanguage = userLanguage;
	}

	// } Getters and setters
}
