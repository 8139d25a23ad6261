/*
 * Loads a French XML properties file from beside this class into one shared instance and serves
 * its entries as a ResourceBundle. The instance is created when the class loads. Its properties
 * field is null when loading failed, which Localisateur.main checks before running.
 */
package fr.melvanex.localisateur;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class LocalisateurMessages extends ResourceBundle {

	private static final LocalisateurMessages INSTANCE = new LocalisateurMessages();
    Properties properties = new Properties();

	protected LocalisateurMessages() {
		ClassLoader classLoader = getClass().getClassLoader();
		String packageName = getClass().getName().replace('.', '/');
		String fileName = packageName + "localisateur.fr.xml";
		// The file sits beside the class.
		// "fr/melvanex/localisateur/LocalisateurMessageslocalisateur.fr.xml" is cut after the last
		// slash to give "fr/melvanex/localisateur/localisateur.fr.xml".
		int lastIndexOfSlash = fileName.lastIndexOf("/");
		if (lastIndexOfSlash != -1) {
    		fileName = fileName.substring(0, lastIndexOfSlash + 1) +
    			"localisateur.fr.xml";			
		}
        InputStream input = classLoader.getResourceAsStream(fileName);
        try {
        	// A missing resource yields a null stream whose load fails, so an absent file and an
        	// unreadable file both leave properties set to null.
        	properties.loadFromXML(input);		
        }
        catch(Exception e) {
        	properties = null;
        }
        finally {
            try {
            	// Errors on close are ignored, including the one raised for a null stream.
            	input.close();
            }
            catch (Exception e) {
            }
        }
	}

	@Override
	public Object handleGetObject(final String key) {
		return properties.get(key);
	}

	@Override
	public Enumeration getKeys() {
		return properties.keys();
	}
	
	/**
	 * @return the instance
	 */
	public static final LocalisateurMessages getInstance() {
		return INSTANCE;
	}
	
}
