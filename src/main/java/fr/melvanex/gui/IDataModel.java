/*
 * Builds text or HTML content from the site menu. loadEntries turns each menu constant whose kind
 * contains "i" into a name/value pair. buildContent either lists those pairs as plain text or
 * HTML, or, for a given url key, runs the matching source and emits one page link per result. main
 * prints two sample outputs, one from buildContent and one from Localisateur.run, using fixed
 * arguments.
 */
package fr.melvanex.gui;

import fr.melvanex.localisateur.Localisateur;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Arguments;
import unnamed.AbstractLocaliser;
import unnamed.KeyValue;
import unnamed.SiteMenu;

public class IDataModel {

	/**
	 * An empty urlKey selects a menu listing whose format depends on action, and any other action
	 * gives an empty string. Entries with an empty value act as headings, and the rest act as
	 * their items.
	 */
	private String buildContent(final String urlKey, final String action) {
		String content = "";
		List entries = loadEntries();
		if (urlKey.equals("")) {
			if (action.equals("t"))
				for (Iterator iter = loadEntries().iterator(); 
						iter.hasNext();) {
					KeyValue item;
					if ((item = (KeyValue)iter.next()).value.equals(""))
						content += item.name + "\n";
					else
						content += "- " + item.name + "\n";
				}			
			else if (action.equals("0")) {
				content += "<p>Catégories</p><ol>\n";
				for (Iterator iter = loadEntries().iterator(); 
						iter.hasNext();) {
					KeyValue item;
					if ((item = (KeyValue)iter.next()).value.equals(""))
						content += "<li>" + item.name + "</li>\n";
				}			
				content += "</ol>\n";						
			}
			else if (action.equals("1")) {
				for (Iterator iter = loadEntries().iterator(); 
						iter.hasNext();) {
					KeyValue item;
					// In action "1" the first heading starts the output, and each later heading
					// first closes the previous list, so the trailing "</ol>" closes the last one.
					if ((item = (KeyValue)iter.next()).value.equals(""))
						if (content.equals(""))
							content += "<h1>" + item.name + "</h1>\n<ol>\n";
						else
							content += "</ol><h1>" + item.name + "</h1>\n<ol>\n";						
					else 
						content += "<li>" + item.name + "</li>\n";
				}
				content += "</ol>";
			}
		}
		else {
			// A non-empty urlKey is compared with each entry's value, and every match appends its
			// name followed by the page links of the source built from that value.
			for (Iterator iter = entries.iterator(); iter.hasNext();) {
				KeyValue item;
				if (urlKey.equals((item = (KeyValue)iter.next()).value)) {
					content += item.name + "\n";
					AbstractLocaliser source = null;
					try {
						Arguments arg = new Arguments(
								new String[] { item.value });
						source = arg.source;
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					List items = source.getPager().getEntries();
		            // The pager list is read in pairs: the second element of each pair is the link
		            // text and the pair number is the page, so a list of four gives links p=0 and
		            // p=1.
		            for (int i = 0; i < items.size(); i += 2) {
		            	String href = "<a href=\"index.jsp?a=s&s=" +
		            			source.getSourceInfo().getId() + "&p=" 
		            			+ i / 2 + "\">" + items.get(i + 1) + "</a>";
		                content += href + "\n";
		            }					
				}
			}
		}
		return content;
	}
	
	/**
	 * @return key=name, value=url_key
	 */
	private static List loadEntries() {
		String t;
		List value = new ArrayList(1);
		for (SiteMenu entry : SiteMenu.values()) {
			t = entry.title;
			// Titles of entries with a non-empty code lose their first three characters.
			if (!entry.code.equals(""))
				t = t.substring(3);
			if (entry.kind.indexOf("i") != -1)
				value.add(new KeyValue(entry.kind, 
						t, entry.section, entry.code,
						entry.label, entry.secondLabel,
						entry.thirdLabel, entry.inputCount,
						entry.urlKey));
		}
		return value;
	}	
	
	public static void main(final String[] args) {
		IDataModel data = new IDataModel();
		String act = "d";
		String url = "rsslp";
		String lab = "3";		
		System.out.println(act + " " + url + " " + lab);
		String content = "";
		if (act.equals("d"))
			content = data.buildContent(url, lab);
		else if (act.equals("s"))
			content = new Localisateur().run(
					new String[] { url, lab }).
					replace("\n", "<br />");
		System.out.println(content);
        content = new Localisateur().run(
                new String[] { "rssmcl", "0" }).
                		replace("\n", "<br />");
        System.out.println(content);		
	}

}
