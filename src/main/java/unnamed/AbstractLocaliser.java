/*
 * Turns the raw text fetched for one page source into readable output, either plain text
 * (outputMode "w") or HTML. runProcess() fetches through ProcessResult and fills pageText, summary
 * and options.key; getResult() then runs processText() on pageText and appends a footer chosen by
 * source id and type. processText() checks not-found keywords, cuts the page between
 * content-filter markers, applies replacement pairs and section removals, then picks a path by
 * source type: news links, link list, RSS, downloads, JSON or page parsing. It then strips tags,
 * decodes entities and normalizes whitespace. Per-source settings come from getters such as
 * getSourceInfo(), getSorter(), getMessageSet() and getContentFilter(), and several steps write
 * back into them (sorter label and listView, source type, message header) and into links and
 * document.
 */
package unnamed;

import fr.melvanex.localisateur.LocalisateurMessages;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

 /**
  * Instance fields carry one request's state from runProcess() into getResult(). Each
  * list-building path clears links before refilling it. Several public methods are hooks that
  * return neutral defaults: an empty preamble, a null filter list, a null extra filter, and line
  * wrapping turned on.
  */
 public abstract class AbstractLocaliser implements Localizable, Serializable
{	
	private static final long serialVersionUID = 1L;
	
	/**Runtime options*/
	public Options options ;
	
	/**list of the URLs of the page  */
	public String [] sourceUrls ;
	/**Tag filters */
	public String [] tagFilters ;
	/**Label of the Page Source to be localized */
	private String sourceName ;
	/**Kind of the Page Source to be localized */
	private int sourceKind ;
	/** Error text*/
	private String errorText;
	/**String with the  text retrieved from the source URL(s)*/
	public String pageText ;
	/**Links and titles collected from the page */
	public LinkList links;
	/**Document built by addDocumentItem() and rendered by renderDocument() */
	public OutputDocument document;
	/**String with the  summary retrieved from the source URL(s)*/
	public String summary;
	/**Output mode : "w" for plain text, otherwise HTML */
	public String outputMode ;
	/**Passed to the usage tracker*/
	public boolean statsEnabled;
	
	/**
	 * Message bundle read by getMessage(); the constructor fills it from the shared
	 * LocalisateurMessages instance.
	 */
	private LocalisateurMessages messages = null;
	private boolean pendingFlag = false;
	
		
	/**
	 * Defaults give plain-text output, statistics on, empty page text and summary, and empty link
	 * and document holders.
	 */
	public AbstractLocaliser ()
	{
		super();
		
		options = new Options ();
		
		sourceName = null;
		sourceKind = 0;

		errorText=null;
		pageText = "";
		links = new LinkList ();
		document = new OutputDocument ();
		summary= "" ;
		
		outputMode = "w";
		statsEnabled = true	;
		
		// The mode is copied once here. If outputMode is changed later, document.mode keeps this
		// value unless it is set directly, and renderDocument() follows document.mode.
		document.mode= outputMode;
		
		messages = LocalisateurMessages.getInstance();
	}
	/**
	* removeBetween
	* Private static method used to delete the contents between markers, markers included.
	* @param sb StringBuffer to be edited
	* @param start start tag
	* @param stop Terminating tag
	* @return the input StringBuffer where the enclosed portions have been deleted
	*/
	private  static StringBuffer removeBetween ( StringBuffer sb, StringBuffer start, StringBuffer stop) 
	{		
		// The stop marker is searched only after the start marker, so a single character can serve
		// as both. Trace with start "[" and stop "]" on "a[x]b[y]c": the first pass deletes "[x]"
		// to give "ab[y]c", the second deletes "[y]" to give "abc". If a start marker has no
		// matching stop after it, the loop ends, and any later sections are left in place.
		int begin = sb.indexOf( new String(start) ) ;
		int end 	= sb.indexOf( new String(stop), begin + start.length() ) ;
		
		while ( begin!= -1 && end!= -1 ) 
		{
			sb.delete( begin, end + stop.length() ) ;
			// The search resumes at the deletion point because the text before it did not change.
			begin = sb.indexOf( new String(start), begin) ;
			end 	= sb.indexOf( new String(stop), begin + start.length() ) ;						
		}
	
		return sb;
	}
	/**	removeSections
	 * Removes a list of sections matching a list of ranges
	 * */
	public final String removeSections (String source, List tags) 
	{								
		// tags is a flat list of start/stop pairs, so it must hold an even count; with an odd
		// count the second get() throws IndexOutOfBoundsException. Pairs run in list order, and
		// each pass works on the previous pass's output. For example, the pair "<", ">" turns
		// "a<b>c" into "ac".
		if ( tags.size() == 0 ) return source ;
			
		StringBuffer 	sb = new StringBuffer(source) ;
		int i = 0 ;
		
		while ( i < tags.size() )
		{
			String tag1 = (String) tags.get(i++) ;
			String tag2 = (String) tags.get(i++) ;
			
			sb = removeBetween (sb, new StringBuffer(tag1), new StringBuffer(tag2)) ;
		}
						
		return sb.toString () ;
	}
	/**
	* replaceAllPairs
	* replaces every first element of the list of pairs with the second element.	 
	* @param data the string to edit
	* @param tags List of Strings holding the pairs to replace
	* @return A copy of the input String, edited
	*/
	private  static String replaceAllPairs (String data, List tags ) 
	{
		// Replacements are literal, not regular expressions. Pairs apply in order, so a later pair
		// also sees text produced by an earlier one. As with removeSections(), the list needs an
		// even count.
		if ( tags.size() == 0 ) return data;
				
		for ( int  i = 0 ; i < tags.size() ; i=i+2 ) 
		{
			String s1 = (String) tags.get(i ) ;
			String s2 = (String) tags.get(i+1 ) ;
		
			data=data.replace ( s1, s2 ) ;
		}
				
		return data ;
	}
	
	/**
	 * sanitizeFileName Removes characters that are unpopular in  filenames.
	 * @param filename String with the filename to be cleaned
	 * @return cleaned up filename
	 */	
	public static   String sanitizeFileName ( String filename)
	{		
		// Trace for "Bilan: 2/3?": it becomes "Bilan- 2-3". Because replace() handles every
		// non-overlapping "  ", a run of four spaces only shrinks to two. The \s step runs
		// afterwards and turns tabs and line breaks into single spaces without merging them.
		filename = decodeHtmlEntities (filename, false) ;
		filename = filename.trim();
		filename = filename.replace ("  ", " ") ;
		filename = filename.replace (":", "-") ;		
		filename = filename.replace ("/", "-") ;
		filename = filename.replace ("?", "") ;		
		filename = filename.replaceAll ("\\s", " ");
		filename = filename.trim();
					
		return filename;
	}	
	
	/**
	 * decodeHtmlEntities Replaces the HTML entities with their matching characters, according to the table of triples
	 * (character, numeric entity, named entity).
	 * @param data with the full HTML String to clean up
	 * @param keepMarkup true for HTML output, where the entities of " ' & < > stay as they are
	 * @return a copy of the input String with the entities decoded
	 */	
	private static String decodeHtmlEntities (String data, boolean keepMarkup) 
	{		
		// Each row is a triple: plain value, numeric entity, named entity. The loop reads the
		// table three entries at a time, so the array length must stay a multiple of three.
		final String [] html = {
			"\"",    "&#34;",     "&quot;",
			"'",     "&#39;",     "&apos;",
			"'",     "&#8217;",   "&rquo;",
			"'",     "&#039;",    "&rsquo;",
			"<",     "&#60;",     "&lt;",
			">",     "&#62;",     "&gt;",
			"\u20AC",    "&euro;",    "&euro;",
			"-",     "&mdash;",   "&mdash;",
			" ",     "&#160;",    "&nbsp;",
			" ",     "&thinsp;",  "&nbsp;",
			"\u00A1",    "&#161;",    "&iexcl;",
			"\u00A2",    "&#162;",    "&cent;",
			"\u00A3",    "&#163;",    "&pound;",
			"\u00A4",    "&#164;",    "&curren;",
			"\u00A5",    "&#165;",    "&yen;",
			"\u00A6",    "&#166;",    "&brvbar;",
			"\u00A7",    "&#167;",    "&sect;",
			"\u00A8",    "&#168;",    "&uml;",
			"\u00A9",    "&#169;",    "&copy;",
			"",      "&#170;",    "&ordf;",
			"\u00AB",    "&#171;",    "&laquo;",
			"\u00AC",    "&#172;",    "&not;",
			"\u00AD\u00AD",  "&#173;",    "&shy;",
			"\u00AE",    "&#174;",    "&reg;",
			"\u00AF",    "&#175;",    "&macr;",
			"\u00B0",    "&#176;",    "&deg;",
			"\u00B1",    "&#177;",    "&plusmn;",
			"\u00B2",    "&#178;",    "&sup2;",
			"\u00B3",    "&#179;",    "&sup3;",
			"\u00B4",    "&#180;",    "&acute;",
			"\u00B5",    "&#181;",    "&micro;",
			"\u00B6",    "&#182;",    "&para;",
			"\u00B7",    "&#183;",    "&middot;",
			"\u00B8",    "&#184;",    "&cedil;",
			"\u00B9",    "&#185;",    "&sup1;",
			"\u00BA",    "&#186;",    "&ordm;",
			"\u00BB",    "&#187;",    "&raquo;",
			"\u00BC",    "&#188;",    "&frac14;",
			"\u00BD",    "&#189;",    "&frac12;",
			"\u00BE",    "&#190;",    "&frac34;",
			"\u00BF",    "&#191;",    "&iquest;",
			"\u00D7",    "&#215;",    "&times;",
			"\u00F7",    "&#247;",    "&divide;",
			"\u00C0",    "&#192;",    "&Agrave;",
			"oe",    "&oelig;",   "&oelig;",
			"\u00C1",    "&#193;",    "&Aacute;",
			"\u00C2",    "&#194;",    "&Acirc;",
			"\u00C3",    "&#195;",    "&Atilde;",
			"\u00C4",    "&#196;",    "&Auml;",
			"\u00C5",    "&#197;",    "&Aring;",
			"\u00C6",    "&#198;",    "&AElig;",
			"\u00C7",    "&#199;",    "&Ccedil;",
			"\u00C8",    "&#200;",    "&Egrave;",
			"\u00C9",    "&#201;",    "&Eacute;",
			"\u00CA",    "&#202;",    "&Ecirc;",
			"\u00CB",    "&#203;",    "&Euml;",
			"\u00CC",    "&#204;",    "&Igrave;",
			"\u00CD",    "&#205;",    "&Iacute;",
			"\u00CE",    "&#206;",    "&Icirc;",
			"\u00CF",    "&#207;",    "&Iuml;",
			"\u00D0",    "&#208;",    "&ETH;",
			"\u00D1",    "&#209;",    "&Ntilde;",
			"\u00D2",    "&#210;",    "&Ograve;",
			"\u00D3",    "&#211;",    "&Oacute;",
			"\u00D4",    "&#212;",    "&Ocirc;",
			"\u00D5",    "&#213;",    "&Otilde;",
			"\u00D6",    "&#214;",    "&Ouml;",
			"\u00D8",    "&#216;",    "&Oslash;",
			"\u00D9",    "&#217;",    "&Ugrave;",
			"\u00DA",    "&#218;",    "&Uacute;",
			"\u00DB",    "&#219;",    "&Ucirc;",
			"\u00DC",    "&#220;",    "&Uuml;",
			"\u00DD",    "&#221;",    "&Yacute;",
			"\u00DE",    "&#222;",    "&THORN;",
			"\u00DF",    "&#223;",    "&szlig;",
			"\u00E0",    "&#224;",    "&agrave;",
			"\u00E1",    "&#225;",    "&aacute;",
			"\u00E2",    "&#226;",    "&acirc;",
			"\u00E3",    "&#227;",    "&atilde;",
			"\u00E4",    "&#228;",    "&auml;",
			"\u00E5",    "&#229;",    "&aring;",
			"\u00E6",    "&#230;",    "&aelig;",
			"\u00E7",    "&#231;",    "&ccedil;",
			"\u00E8",    "&#232;",    "&egrave;",
			"\u00E9",    "&#233;",    "&eacute;",
			"\u00EA",    "&#234;",    "&ecirc;",
			"\u00EB",    "&#235;",    "&euml;",
			"\u00EC",    "&#236;",    "&igrave;",
			"\u00ED",    "&#237;",    "&iacute;",
			"\u00EE",    "&#238;",    "&icirc;",
			"\u00EF",    "&#239;",    "&iuml;",
			"\u00F0",    "&#240;",    "&eth;",
			"\u00F1",    "&#241;",    "&ntilde;",
			"\u00F2",    "&#242;",    "&ograve;",
			"\u00F3",    "&#243;",    "&oacute;",
			"\u00F4",    "&#244;",    "&ocirc;",
			"\u00F5",    "&#245;",    "&otilde;",
			"\u00F6",    "&#246;",    "&ouml;",
			"\u00F8",    "&#248;",    "&oslash;",
			"\u00F9",    "&#249;",    "&ugrave;",
			"\u00FA",    "&#250;",    "&uacute;",
			"\u00FB",    "&#251;",    "&ucirc;",
			"\u00FC",    "&#252;",    "&uuml;",
			"\u00FD",    "&#253;",    "&yacute;",
			"\u00FE",    "&#254;",    "&thorn;",
			"\u00FF",    "&#255;",    "&yuml;",
			"&",     "&#38;",     "&amp;" };
		
		// The table holds triples (character, numeric entity, named entity). utf8 holds the
		// numeric form and latin the named form. The triples are applied in table order, and the
		// ampersand comes last so that "&amp;lt;" becomes "&lt;" and is not decoded again.
		for ( int i = 0 ; i < html.length ; i= i+3 )
		{
			String utf8 		= html[i + 1] ;
			String valueUtf8 = html[i] ;
			String latin 		= html[i + 2] ;		
			// For HTML output, rows whose plain value is a single quote, double quote, ampersand,
			// less-than or greater-than are skipped, so markup made of entities stays encoded.
			if ( keepMarkup && valueUtf8.matches("[\"'&<>]") ) continue;
			
			// The indexOf() test only avoids building a new string when the entity is absent.
			if ( data.indexOf(utf8)!=-1 ) data = data.replace(utf8, valueUtf8) ;
			if ( data.indexOf(latin)!=-1 ) data = data.replace(latin, valueUtf8) ;
		}
		
		return data;
	}

	/**Creates the flag handed to the RSS reader; may be overridden in subclasses.
	 */		
	public   Flag createTransformer ( ) 
	{
		// processRss() hands the returned Flag to its RssReader, so a subclass can change feed
		// handling by overriding this method.
		return new Flag () ;
	}

	/**Cuts the text between the start and end markers of the filter
	 * @param data the string to edit
	 * @return the text found between the markers
	 */
	private String extractBetweenMarkers (final String data)
		throws NullInputException, NoMatchException, TooShortException
	{		
		// Special pages come back unchanged before the null and length checks, so for them even a
		// null input is returned as is.
		if ( isSpecialPage() ) return data;
		
		if ( data == null)
		{ throw new NullInputException(); }
		if ( data.length() < 10 )
		{ throw new TooShortException(); }
		
		// First phase: start markers fix where the cut begins. BoundaryRule.prepare() returns the
		// marker text and sets the flags read below (optional, fromEnd, required, stop, scanToTag)
		// for that marker.
		List tags = getContentFilter().getStarts() ;		
		if ( tags.size() == 0 ) return data ;
		
		int start = 0;
		BoundaryRule bound = new BoundaryRule ();		
		boolean errorMessage = false;	
		for ( int i = 0 ; i < tags.size() ; i++ ) 
		{				
			String marker =  bound.prepare ((String) tags.get(i)) ;
			
			// An optional marker is tried only after an earlier start marker has matched.
			if ( bound.optional && ! errorMessage) continue;
			int pos;
			if ( bound.fromEnd) 
			{
				pos = data.lastIndexOf( marker);
			}
			else
			{
				// The search begins at start + 1, so on the first marker the scan starts at index
				// 1.
				pos = data.indexOf( marker, start + 1) ;	
			}
			if ( pos == -1 ) 
			{
				// A missing start marker ends the scan and keeps the last position found, unless it
				// is required.
				if ( ! bound.required ) break ;
				
				errorMessage = false;
				if ( bound.required ) 
				{
					throw new TooShortException();
				}
			}
			else
			{
				errorMessage= true;
				start = pos;
				
				// A marker that is not a tag, such as an attribute value, moves start past the
				// next ">", so the cut begins after the tag that contains the marker.
				if ( !marker.startsWith( "<" ) ) 
				{
					start = data.indexOf( ">", start ) + 1	;
				}
				
				// A matched marker flagged stop ends the start scan and keeps this position.
				if (bound.stop) break;
			}
		}
					
		// Second phase: end markers fix where the cut ends. With no end markers, the whole input
		// is returned, not the text from start onward.
		tags = getContentFilter().getEnds() ;		
		if ( tags.size() == 0 ) return data ;
		errorMessage=false;
		int stop = start;
		for ( int i = 0 ; i < tags.size() ; i++ ) 
		{					
			String marker =  bound.prepare ((String) tags.get(i)) ;
			
			if ( bound.optional && ! errorMessage ) break;
			// For end markers, the stop flag is replaced by the filter's enabled switch, so when
			// the filter is enabled the first usable end match ends the scan.
			bound.stop=getContentFilter().enabled;
			
			int pos;
			if ( bound.fromEnd) 
			{
				pos = data.lastIndexOf( marker);
			}
			else
			{
				pos = data.indexOf( marker, stop );
			}
			
			// A match before the cut start is ignored.
			if ( pos == -1 || pos < start)
			{
				errorMessage =false;
			}
			else 
			{					
				errorMessage =true;
				stop = pos;
				// A marker that contains tag characters, or is flagged scanToTag, is kept in the
				// output when it does not begin with "<". Example: "Fin>" found at 50 gives stop =
				// 54. With scanToTag, stop then moves forward to the next "<".
				if ( bound.scanToTag || marker.indexOf("<")!= -1 || marker.indexOf(">")!=-1) 
				{
					if ( !marker.startsWith( "<" ) )stop = stop + marker.length();
					if ( bound.scanToTag ) 
					while ( stop < data.length()  && data.charAt(stop) != '<') stop++;
				}
				else					
				{
					while ( stop >= 0 && data.charAt(stop) != '>') stop--;
					stop++;
					if ( stop == -1 ) throw new NoMatchException() ;					
				}
				if (bound.stop) break;
			}	
		}	
		
		// An end position before the start position means no usable section was found.
		if ( stop == -1 || stop < start) throw new NoMatchException() ;
		
		stop = Math.min(stop, data.length());
		return data.substring( start, stop)	;
		
			
	}
	/**True for the sources whose text is not cut between markers
	 */
	private boolean isSpecialPage() {
		// The ids "calc" and "lhistory" skip cutting, the length check and the not-found keyword
		// check.
		String id = getSourceInfo().getId();
		
		if ( id.equals("calc") || id.equals("lhistory") ) return true;
		
		return false;
	}

	/**Does the actual cleaning
	 * @param txt the original HTML page content
	 * @return the localized text, ready to be displayed
	 */
	private String processText (String txt)
		throws NullInputException, ErrorMessageException, NoMatchException, TooShortException
	{	
		// The order matters. Keyword checks run on the raw page. Cutting and replacement pairs run
		// before any section removal. The type-specific path runs on the cleaned text. Tag
		// stripping, entity decoding and whitespace normalization come last, so every path ends up
		// with the same text form.
		if ( txt == null)
		{ throw new NullInputException(); }
	
		if ( ! isSpecialPage() )
		{
			if ( txt.length() < 10 )
			{ throw new TooShortException(); }
			// getNotFoundPatterns() holds keyword/message pairs. The first keyword found anywhere in the
			// raw page aborts with its paired message.
			for (int i = 0 ; i < getNotFoundPatterns().size() ; i++, i++) 
			{
				String keyword = (String) getNotFoundPatterns().get(i) ;
				if (txt.indexOf(keyword) != -1) 
				{
					// The sorter label is cleared before aborting, as every path that finds
					// nothing does.
					getSorter().sourceLabel = null;
					throw new ErrorMessageException ( (String)getNotFoundPatterns().get(i+1) );		
				}
			}
		}
		
		// The preamble is computed from the raw page but prepended only near the end, after tag
		// stripping and the filter list. It is still entity-decoded and normalized.
		String preamble = getPreamble(txt);
		String data = txt;
		String type = getSourceInfo().type;
		// RSS, download and JSON sources are not cut, because their readers need the whole
		// document.
		if ( ! type.equals(SourceType.TYPE_RSS.code) &&
				 ! type.equals(SourceType.TYPE_DOWNLOAD.code) &&
				 ! type.equals(SourceType.TYPE_JSON.code) )
		{
			data= extractBetweenMarkers( txt );
		}
		// Replacement pairs are applied before any section removal.
		data = replaceAllPairs(data, getReplacements()) ;
	
		//Clean inline style sheets and Javascript code
		if ( getSourceInfo().type.equals(SourceType.TYPE_NEWS.code)  ) 
		{	
			List specialTags = Arrays.asList(new String [] { "<style>", "</style>", "<script", "/script>", "/*","*/" } );
			data = removeSections ( data , specialTags ) ;
			}
		else
		{				
		final boolean isFilterSet = getContentFilter().starts.size()!=0;
		
		//cleaning BOILERPLATE TEXT		
			if ( isFilterSet) 
			{
				data= removeSections ( data , getTagDelimiters() ) ;
			}
		}
		//cleaning TAGS ( <TAG></TAG> ) CONTENTS	
		List toBeCleaned= getSkipPatterns()	;
		if ( toBeCleaned != null ) 
			data= removeSections ( data , toBeCleaned ) ;
		
		// The label is set here and reset to null by any path that finds nothing.
		getSorter().sourceLabel = getSourceInfo().getLabel() ;
		boolean wrapLines = false;
				
		
		if ( getSourceInfo().type.equals(SourceType.TYPE_NEWS.code) ) 
		{		
			String variant = getSourceInfo().variant;
			// News links go through HtmlCursor with a minimum length of 10. The final excludes
			// value is a new ArrayList holding a copy of the item-filter excludes.
			HtmlCursor	filter = new HtmlCursor (data) ;
			for ( int i = 0 ; i < getLinkStarts().size() ; i++ )
				filter.addStart((String) getLinkStarts().get(i));
			for ( int i = 0 ; i < getLinkEnds().size() ; i++ )
				filter.addEnd((String) getLinkEnds().get(i));
			filter.filterLinks = true;
			filter.minLength = 10;
			filter.optionalItems = getLinkExcludes();
			filter.excludes = getItemFilters().getExcludes();
			filter.sourceLabel = getSourceInfo().getLabel();
			filter.requiredItems = getItemFilters().getRequired();
			ArrayList excludes = new ArrayList (1);
			excludes.addAll(getItemFilters().getExcludes());
			filter.excludes = excludes;
			
			ArrayList result = filter.collectMatches() ;
			String siteName = "";
			String server = getUrl ();
			String story = "";
			links.clear();
			
			for ( int i = 0 ; i < result.size() ; i++ ) 
			{
				Link cleanLink = (Link) result.get(i) ;
				String titre = cleanLink.title ;
				String url = cleanLink.url.trim ();
				
				// "stc" sources show the site part of the URL before each title
				if ( variant.equals("stc") )
				{
					siteName = "";
					int begin = 1;
					if ( url.startsWith("http://www") ) begin = url.indexOf("/", 10) + 1;
					int end = url.indexOf("/", begin);
					if ( end != -1 ) siteName = url.substring(begin, end) + " :";
				}
				
				int pos = server.indexOf("/", 10) ;
				if ( pos != -1 ) server = server.substring(0, pos) ;
				
				if ( url.startsWith("/") )
					url = server + url ;
				else if ( ! url.startsWith("http://") && ! url.startsWith("www") )
					url = server + "/" + url ;
				
				url = cleanLink.prefix + url ;
				
				links.urls.add( url );
				links.titles.add( titre ) ;
				
				// Each entry takes two lines: "\n1 sport : Title" and then the URL. When siteName
				// is empty, two spaces separate the number from the title.
				story += "\n" + (i + 1) + " " + siteName + " " + titre + "\n" + url ;
			}
			
			if ( result.size() != 0 )
			{
				data = getMessageSet().formatTitle(getPager().title) + story ;
			}
			else
			{
				data = getMessageSet().message ;
				getSorter().sourceLabel = null;
			}
		}
		else
		if ( getSourceInfo().type.equals(SourceType.TYPE_LIST.code) ) 
		{		
			data = buildLinkList (data, false);
		}
		else
		if ( getSourceInfo().type.equals(SourceType.TYPE_RSS.code) ) 
		{		
			data = processRss (data);
		}
		else
		if ( getSourceInfo().type.equals(SourceType.TYPE_DOWNLOAD.code) ) 
		{		
			data = processDownloads (data);
		}
		else
		if ( getSourceInfo().type.equals(SourceType.TYPE_JSON.code) ) 
		{		
			data = processJson (data);
		}
			else
			{
				data = parsePage(data) ;			
				// Line wrapping is requested only when the sorter does not report success and the
				// hook allows it.
				if ( ! getSorter().isOk() ) wrapLines = isLineWrapEnabled() ;			
				String header = getMessageSet().header ;
				if ( header != null )
					data= header+"\n" + data ;

			}
		
		// An empty result from any path becomes the "not localised" error, which getResult()
		// passes to wrapError().
		if ( data.equals("") ) throw new ErrorMessageException (getNotLocalisedMessage());
	

		//CUSTOM REPLACE not tags	

		if ( outputMode.equals( "w") ) 
			data = removeSections ( data , Arrays.asList( new String [] { "<", ">" } ) ) ;

		//Removes characters on a site requests		
		 toBeCleaned= getFilterList();
		if ( toBeCleaned != null ) 
			data= removeSections ( data , toBeCleaned ) ;
			
				
				
		data= preamble +data;
		
		// In HTML mode, the entities for quotes, ampersand and angle brackets stay encoded so that
		// markup survives.
		data = decodeHtmlEntities (data, ! outputMode.equals("w")) ;
		
		data = normalizeWhitespace (data) ;
		// After normalization, "##" followed by one space or line break and another "##" merges
		// into a single "##".
		data = data.replaceAll ( "##[\\s]##", "##") ;		
		
		countMarkers (data);
		
		if ( wrapLines ) 
			data = formatLines (data);

		// The "#*" markers become real newlines. formatLines() already turns them into line
		// breaks, so this step matters mainly when no wrapping took place.
		data = replaceAllPairs (data, Arrays.asList ( new String [] { "#*", "\n"} ) ) ;
			
		return  data ;
	}
	/**
	 * Lines here are separated by "\r", since normalizeWhitespace() turns every newline into "\r".
	 * A "##" at the very start becomes a newline, and one at the very end is dropped.
	 */
	private String formatLines (String source) 
	{		
		source = source.trim();
		if (source.startsWith("##"))
			source = "\n" + source.substring(2) ;		
		if (source.endsWith("##"))
			source = source.substring(0, source.length()-2) ;
				
		source = source.replace  ( "#*", "\r") ;		
		
		String [] result = source.split("\r");
		List list = new ArrayList (1);
		
		for (int i = 0 ; i < result.length ; i++)
		{
			String line = result[i];
			
			// Lines that begin with "#" are never wrapped. Other lines longer than 80 characters
			// are split by wrapLine().
			boolean isHeading =  line.indexOf("#")== 0;
			if (! isHeading && line.length()  > 80) 
			{
				List wrapped = wrapLine (line);
				for (int ii = 0 ; ii < wrapped.size() ; ii++) 
				{
					list.add( wrapped.get(ii));
				}
			}
			else
			{
				list.add(new StringBuffer(line));
			}			
		}
		
		StringBuffer sb = new StringBuffer ();
		int ignoredLines = 0;	
		for (int i = 0 ; i < list.size() ; i++)
		{
			String line = list.get(i).toString();
			ignoredLines++;
			
			if (line.startsWith("##"))
			{
				if ( ignoredLines < 4) line = line.substring(2);
				else ignoredLines = 0;
			}				
			
			sb.append(line + "\n");		
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Each piece ends at the first space at or after index 70, or at 80 if there is none. Both
	 * parts are trimmed. A piece can be longer than 80 when the first space after index 70 lies
	 * beyond 80. The pieces are StringBuffers, which formatLines() turns into strings.
	 */
	private static List wrapLine(String line) 
	{
		List list = new ArrayList (1);
		
		StringBuffer 	sb = new StringBuffer(line) ;
		StringBuffer 	current = new StringBuffer() ;
		while ( sb.length() > 80)
		{
			int x = sb.indexOf(" ", 70);
			if (x == -1) x = 80;
			current= new StringBuffer(sb.substring(0, x).trim());
			sb = new StringBuffer(sb.substring(x).trim());
			list.add(current);
		}
		list.add(sb);
		
		return list;
	}
	
	/**
	 * buildLinkList
	 * The filtered html content, stored in the buffer parameter, is split at its links, which are then listed with their titles.
	 * @param buffer with the useful URLs to be picked through
	 * @param showSource prefixes every URL with the source label
	 * @return String of formatted urls
	 */	
	public final String buildLinkList ( String buffer, boolean showSource) 
	{
		// This is set up like the news path but with a minimum length of 3. getLinkSkips()
		// supplies the required items, and the item filters decide whether spaces are kept and
		// duplicates dropped.
		HtmlCursor	filter = new HtmlCursor (buffer) ;
		for ( int i = 0 ; i < getLinkStarts().size() ; i++ )
			filter.addStart((String) getLinkStarts().get(i));
		for ( int i = 0 ; i < getLinkEnds().size() ; i++ )
			filter.addEnd((String) getLinkEnds().get(i));
		filter.filterLinks = true;
		filter.minLength = 3;
		filter.optionalItems = getLinkExcludes();
		filter.requiredItems = getLinkSkips();
		filter.excludes = getItemFilters().getExcludes();
		filter.keepSpaces = getItemFilters().keepSpaces;
		filter.sourceLabel = getSourceInfo().getLabel();
		filter.dropDuplicates = getItemFilters().dropDuplicates;

		List result = filter.collectMatches() ;
		String story = "" ;		
		
		//----links		
		String server =  getUrl () ;
		links.clear();		
		
		int counter = 1;
		for ( int i = 0 ; i < result.size() ; i++ ) 
		{				
			Link cleanLink = (Link) result.get(i)	;
			String titre = cleanLink.title ;
			// A longer long title replaces the short one unless it begins with "Cliquez".
			if ( cleanLink.longTitle != null && cleanLink.longTitle.length() > titre.length()
					&& ! cleanLink.longTitle.startsWith("Cliquez") )
				titre = cleanLink.longTitle ; 
			String url=  cleanLink.url.trim ();
			
			// Only root-relative URLs are completed with scheme and host. Other relative URLs keep
			// their form.
			if ( url.startsWith("/") )				
			{
				int pos = server.indexOf("/", 10) ;
				if ( pos != -1) server =server.substring(0, pos) ;
				url= server +  url ; 
			}
			
			url =  cleanLink.prefix + url;
			
			// The label and "$$" are prepended to the URL, the same separator processDownloads()
			// uses.
			if ( showSource ) url = getSourceInfo().getLabel()+ "$$"+ url;
			
			links.urls.add( url );			
			links.titles.add( titre ) ;

			story +=  "\n";
			// Entries whose URL is "*" get no number and do not advance the counter. Example:
			// A/url1, B/"*", C/url2 are shown as 1, unnumbered, 2.
			if ( ! url.equals("*"))
				story +=  "\n" + counter++ + " ";
			story += titre+ "\n"+ url ;
		}
		
		if (result.size() != 0)
		{
			story=  getMessageSet().getHeader() + story + "\n";
		}
		else
		{
			story = getMessageSet().message;
			getSorter().sourceLabel = null;
			boolean listView = getSorter().listView;
			getSorter().listView = false;
 
			// Fallback when no link matched: the getFilter() markers overwrite getContentFilter()'s and
			// the page is cut as text. On success the type switches to a text list, which changes
			// the footer; listView is restored only on success.
			if ( getFilter() != null ) 
			{			
				// This replaces the content filter's markers for the rest of the request, so later
				// calls to extractBetweenMarkers() also use the fallback markers.
				getContentFilter().ends = getFilter().getEnds() ;			
				getContentFilter().starts= getFilter().getStarts() ;
				try 
				{
					story = extractBetweenMarkers ( buffer ) ;
					getSourceInfo().type = SourceType.TYPE_TEXT_LIST.code ;
					
					getSorter().listView = listView ;
				}
				catch ( Exception oops ) 
				{
					story = getMessageSet().message;
				}					
			}		
				
		}
		
		return story	;			
	}	
	
	private String processRss (String buffer) 
	{
		// Feeds are parsed with parse(false); processDownloads() uses parse(true) on the same
		// reader class.
		RssReader rssFilter = new RssReader(buffer) ;
		rssFilter.excludes = getItemFilters().getExcludes() ;
		rssFilter.sourceLabel = getSourceInfo().getLabel() ;
		rssFilter.flag = createTransformer() ;
		
		FeedResult result =  rssFilter.parse(false) ;	
		
		this.links.clear () ;
		
		getSourceInfo().getTitle() ;						

		for ( int i = 0 ; i < result.entries.size() ; i++ ) 
		{
			String  titre = ( (FeedEntry) result.entries.get(i) ).getTitle () ;
			String  url= ( (FeedEntry) result.entries.get(i) ).link ;
			
			// Items go into document as title/URL pairs, which renderDocument() reads back two at
			// a time. document.items is not cleared here.
			addDocumentItem ((i+1) + " " +titre) ;
			addDocumentItem (url ) ;
			
			this.links.urls.add( url );			
			this.links.titles.add( titre ) ;
		}
		
		String story ; 	
		
		if ( result.entries.size() != 0)
		{
			String title = getPager().title ;
			story = getMessageSet().header ;
			
			// A non-empty pager title is put in front of every "Liste" in the header, for example
			// "Titre. Liste".
			if ( ! title.equals("") ) 		
				story = story.replace	("Liste",  title+". Liste") ;
												
			story = renderDocument (story ) ;
			// The header is used as the document heading and is then set to null in the message
			// set.
			getMessageSet().header = null ;
		}
		else
		{
			story =  getMessageSet().message ;
			getSorter().sourceLabel = null;
		}
				
		return story ;		
	}
	public final void addDocumentItem (String data) 
	{
		document.items.add(data) ;
	}
	
	public final String renderDocument (String header) 
	{		
		// Items must come in title/URL pairs; an odd count makes the second get() throw. Plain
		// mode writes the heading between lines holding "*", then a title line and a URL line for
		// each item.
		document.heading = header ;
		
		OutputDocument doc = document;
		SourceInfo source = getSourceInfo ();
		
		 
		StringBuffer 	text = new StringBuffer () ;
		int i = 0 ;
									
		
		if ( doc.mode.equals("w") ) 
		{
			text.append ( "\n*\n" + doc.heading +"\n*\n") ;
		}
		else
		{
			text.append ( "\n<h1>" + doc.heading +"</h1>\n") ;
			text.append ( "\n<ol>") ;
		}
			
		while ( i < doc.items.size()) 
		{
			String docTitle = (String)doc.items.get(i++) ;
			String docURL = (String)doc.items.get(i++) ;
			
			if ( doc.mode.equals("w") ) 
				text.append (  docTitle + "\n" + docURL + "\n" );			
			else
				text.append ( "\n<li><a href=\"index.jsp?a=s&s=" + source.getLabel() +"&p="+escapeHtml(URLEncoder.encode(decodeHtmlEntities(docURL, false), StandardCharsets.UTF_8)) + "\">"+  escapeHtml(docTitle) +  "</a></li>") ;
		}

		text.append ( "\n</ol>") ;
		
		return text.toString () ;			
	}
	
	/**
	 * Encodes text for HTML output with hexadecimal character references,
	 * which decodeHtmlEntities() leaves as they are.
	 */
	private static String escapeHtml (String s)
	{
		// A null input returns null. Example: "a<b" becomes "a&#x3C;b".
		if ( s == null ) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for ( int i = 0 ; i < s.length() ; i++ )
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&#x3C;"); break;
				case '>': sb.append("&#x3E;"); break;
				case '&': sb.append("&#x26;"); break;
				case '"': sb.append("&#x22;"); break;
				case '\'': sb.append("&#x27;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private String processJson (String buffer) 
	{
		// Each item reads "title. date. description". The number, the text and the URL are each
		// put on their own line.
		JsonReader jsonFilter = new JsonReader(buffer, getSourceInfo().getLabel());
		JsonResult result = jsonFilter.parse() ;
		StringBuffer story =  new StringBuffer() ;
		
		this.links.clear () ;
		
		getSourceInfo().getTitle() ;						

		for ( int i = 0 ; i < result.items.size() ; i++ ) 
		{			
			JsonItem item = (JsonItem) result.items.get(i);
			
			StringBuffer titre = new StringBuffer( item.title) ;
			titre.append(". ").append(item.date).append(". ").append(item.description);
			
			String  url= item.url ;

			story.append ("\n").append ( i+1 ).append(" ").append(titre).append("\n").append(url);
						
			this.links.urls.add( url );			
			this.links.titles.add( titre.toString() ) ;
		}
				
		String txt ; 	
				
		if ( result.items.size() != 0)
		{
			txt = getMessageSet().formatTitle(getPager().title) + story.toString() ;							
			// The header is cleared after a successful read, just as processRss() does.
			getMessageSet().header = null ;
		}
		else
		{
			txt =  getMessageSet().message ;
			getSorter().sourceLabel = null;
		}
				
		return txt ;		
	}
	
	private String processDownloads (String buffer) 
	{
		// Each feed entry yields two numbered entries: a listen entry whose address is "video_" +
		// label + "$$ecouter?a=" + media URL, and a download entry holding the media URL followed
		// by " -UP" and a quoted "title - duration". links gets only the media URL and the listen
		// title.
		RssReader rssFilter = new RssReader(buffer) ;
		FeedResult result =  rssFilter.parse(true) ;	
		StringBuffer story =  new StringBuffer() ;
		
		this.links.clear () ;
		
		getSourceInfo().getTitle() ;						

		for ( int i = 0 ; i < result.entries.size() ; i++ ) 
		{
			FeedEntry item = (FeedEntry) result.entries.get(i) ;
			
			String  titre = "Ecouter. " + item.getListenLabel () ;
			String  download = "Télécharger. " + item.getDownloadLabel () ;						
			String  url= item.mediaUrl ;
			String duration =  item.formatDuration(item.duration);
			
			String  video_listen= "video_"+ getSourceInfo().getLabel ()+ "$$"+ "ecouter?a="+url ;
			
			String reference =  getPager().title.trim()+ " - " + duration;			
			
			story.append ("\n" + (i+1) + " " +titre )  ;
			story.append ("\n" + video_listen  );			
			
			story.append ("\n" + (i+1) + " " +download)  ;
			story.append ("\n" + url  );
			story.append ( " -UP" );
			story.append ( " \"" + reference + "\"" );
			
			
			
			this.links.urls.add( url );			
			this.links.titles.add( titre ) ;
		}
				
		String txt ; 	
				
		if ( result.entries.size() != 0)
		{
			txt = getMessageSet().formatTitle(getPager().title) + story.toString() ;							
			getMessageSet().header = null ;
		}
		else
		{
			txt =  getMessageSet().message ;
			getSorter().sourceLabel = null;
		}
				
		return txt ;		
	}
	
	/**
	 * normalizeWhitespace
	 * Reduces extra white space 
	 * @param txt String
	 * @return Cleaned up text
	 */
	private static  String normalizeWhitespace ( String txt ) 
	{
		// Runs of spaces and tabs become one space, and they are dropped right after a line break.
		// Each "\r" or "\n" becomes "\r", and runs of them merge, so blank lines vanish. Trace: "a
		// \t b\n\n  c" gives "a b\rc". A space before a line break is kept.
		StringBuffer 	sb = new StringBuffer() ;
		char	cChar, cPrevious;
	
		cChar = cPrevious = 0;
			
		for ( int i = 0 ; i < txt.length() ; i++ )
		{
			cChar = txt.charAt(i) ;
			
			if ( cChar ==' ' || cChar =='\t' )
			{
				if ( ' ' != cPrevious && cPrevious !='\r' && cPrevious != '\n' )
				{
					sb.append(' ');
					cPrevious=' ';
				}
			}
			else if ( cChar =='\r' ) 
			{
				if ( cPrevious !='\r' ) sb.append ('\r');			
				cPrevious='\r';
			}
			else if ( cChar =='\n' ) 
			{
				if ( cPrevious !='\r' ) sb.append ('\r');
				cPrevious='\r';
			}
			else
			{
				sb.append ( cChar);
				cPrevious=cChar;
			}
		}	
		
		return sb.toString();
	}
	
	public void runProcess() 
	{		
		// Statistics are recorded before fetching. This method must run before getResult(), which
		// reads the pageText and options.key set here.
		recordStatistics();
		
		ProcessResult processResult = new ProcessResult();
		
		processResult.options = options;
		
		// The fetch takes the URL, title, request key, parameters, source URLs, source name and
		// pager encoding. Its key, text and summary are then copied back into this object.
		processResult.apply(getUrl(), getSourceTitle(), 
				getRequestKey(), getParams() , sourceUrls, 
				sourceName, getPager().encoding);
		
		options.key = processResult.key;
		pageText = processResult.pageText;					
		summary=  processResult.summary;
		
	}
		
	public final void recordStatistics() 
	{
		// The tracker is built and then discarded, so any recording takes place in its
		// constructor.
		new UsageTracker(getSourceInfo().getId(), statsEnabled);
	}
	/**
	* getTagDelimiters
	* Returns the pairs of start and end markers whose sections are removed from the content.
	*/	
	public List getTagDelimiters () 
	{			
		// These are start/stop pairs for removeSections(). "<!" to ">" removes comments and
		// declarations up to their first ">". Subclasses may override this list.
		return Arrays.asList( new String [] { "<style>", "</style>", "<!", ">" , "/*", "*/", "<script", "</script>"  });
	}

	/**
	* Returns the footer listing the keyboard shortcuts that match the source type
	*/	
	public String getFooter()
	{
		// The id "sa" gets no footer. The id "eoled" is checked before any type. Any type not
		// listed keeps the default Footer buffer.
		String id = getSourceInfo().getId();
		
		if (id.equals("sa")) return "";
			
		Footer f = new Footer () ;
		
		if ( id.equals("eoled"))
		{
			f.buffer = new StringBuffer("\nBas de page : Le Localisateur 6.0.9" +
			"\nCtrl+T : Téléchargement de l'ouvrage" +
			"\nEntrer : retour sur la liste" + 
			"\nAlt+S : retour sur la liste des sources" + 
			"\nAlt+C : retour sur la liste des catégories");
		}
		else if ( getSourceInfo().type.equals(SourceType.TYPE_TEXT_NEWS.code) )
		{
			f.buffer = new StringBuffer("\nBas de page : Le Localisateur 6.0.9" +
			"\nEntrer : retour sur la liste des articles"+				
			"\nAlt+P : retour sur la liste des pages"+
			"\nAlt+S : retour sur la liste des sources"+
			"\nCtrl+n : lecture dans le bloc notes de Windows"+
			"\nAlt+R : ajout de la source aux Favoris" + 
			"\nAlt+C : retour sur la liste des catégories");
		}
		else if ( getSourceInfo().type.equals(SourceType.TYPE_TEXT_LIST.code) )
		{
			// buildLinkList() may switch a source to the text-list type, so the footer depends on
			// listView as left by that fallback.
			if ( getSorter().listView ) 
			{
				f.buffer = new StringBuffer("\nBas de page : Le Localisateur 6.0.9" +
							"\nCtrl+T : Ouvre le navigateur sur la page" +
							"\nEntrer : retour sur la liste" + 
							"\nAlt+S : retour sur la liste des sources" + 
							"\nAlt+C : retour sur la liste des catégories");
			}
			else
			{
				f.buffer = new StringBuffer("\nBas de page : Le Localisateur 6.0.9" +
				"\nEntrer : retour sur la liste" + 
				"\nAlt+S : retour sur la liste des sources" + 
				"\nAlt+C : retour sur la liste des catégories");
			}							
		}
		else if ( getSourceInfo().type.equals(SourceType.TYPE_FLASH.code) )
		{
			f.buffer = new StringBuffer("\nBas de page : Le Localisateur 6.0.9" +					
			"\nAlt+S : retour sur la liste des sources" + 
			"\nAlt+C : retour sur la liste des catégories" +
			"\nAlt+R : ajout ou suppression des Favoris");			
		}
		else if ( getSourceInfo().type.equals(SourceType.TYPE_LIST_CUSTOM.code) )
		{
			f.buffer = new StringBuffer();		
		}
		else if ( getSourceInfo().type.equals(SourceType.TYPE_TEXT.code) )
		{
			// the default footer is kept
		}		
		
		
		
		return f.buffer.toString() ;		
	}
	public String getResult() 
	{
		// The id "st" produces no result at all.
		String id = getSourceInfo().getId() ;
		if ( id.equals("st"))
		{
			return null;
		}
		
		String newText;
		try 
		{
			// TooShort, NoMatch and ErrorMessage failures go through wrapError() and return
			// without a footer. NullInput and any other exception become text and still get the
			// footer.
			newText = getSourceInfo().getTitle() + processText ( pageText )		;
		}
		catch ( TooShortException txt ) 
		{
			return wrapError (getSourceInfo().getTitle() +  "\n" + txt.getMessage()) ;			
		}
		catch ( NoMatchException txt ) 
		{
			return wrapError (getSourceInfo().getTitle() +  "\n" + txt.getMessage()) ;			
		}
		catch ( NullInputException txt ) 
		{
			newText = getSourceInfo().getTitle() +  "\n" + txt.getMessage()		;			
		}
		catch ( ErrorMessageException txt ) 
		{
			return wrapError (getSourceInfo().getTitle() +  "\n" + txt.getMessage()) ;			
		}
		catch ( Exception oops)
		{
			newText = getSourceInfo().getTitle() +  "\n" + oops.getMessage()		;
		}
		
		// In list view, the current options key is saved as the sorter's last key.
		if ( getSorter().listView ) getSorter().lastKey = options.key;
			
		// The format prefix is added only to plain-text output.
		return  
			outputMode.equals("w") ?  
			getFormatPrefix () + newText + getFooter() : newText + getFooter();
	}
	/**
	* Returns a text put before the localized text.
	* To be overriden in subclasses
	*/	
	public String getPreamble (String txt) 
	{	
		return "";
	}
	public String wrapError(String txt)
	{
		return txt;	
	}
	public final  void setSource ( String name, int category)
	{
		this.sourceName = name;		
		this.sourceKind =  category;
	}

	public   void setUrls (String [] urls) throws ExpectedValuesException
	{
		sourceUrls = urls;				
	
		// getRequestMethod() supplies the number of URLs this source expects.
		int expectedCount = getRequestMethod();
		// An expected count of 0 skips the check. Otherwise the URL count must equal it, and sourceUrls is
		// already set when the exception is thrown.
		if (expectedCount != 0 && expectedCount != urls.length) throw new ExpectedValuesException(expectedCount);
	}
	
	private   String getOptionsLabel ()
	{
		return options.key;
	}
	
	public String getSourceTitle(){ return null;}	

	public void setOptions(Options options) 
	{
		this.options = options;
	}
	
	/**
	* buildSummary
	* Builds a summary from the breadcrumbs and the headings of the page.
	*/
	
	public final String buildSummary(String txt) 
	{
		// The options key is split on "/". With three or more parts, the last two are joined and
		// recorded under "meteod". Example: "x/region/ville" records "region ville".
		String url = getOptionsLabel();
		
		String []rub = url.split("/");
		int len = rub.length;
		
		if ( len > 2)
		{
			String label =  rub[len - 2].trim()+" "+rub[len -1].trim();
			getSorter().record("meteod", label , url);			
		}
		
		String  summary = "#*";
		String data;
		
		HtmlCursor filter = new HtmlCursor (txt) ;
		filter.addStart("<div class=\"breadcrumbs hidden\">");
		filter.addEnd("</div>");
		filter.trim = true;		
		ArrayList d = filter.collectBlocks ();
	
		
		HtmlCursor filter2 = new HtmlCursor (txt) ;
		filter2.addStart("<h4");
		filter2.addEnd("<header>");
		filter2.trim = true;		
		ArrayList dd = filter2.collectBlocks (); 						
		
		
		
		try 
		{
			// The first breadcrumb block is used, or the second when the first mentions
			// "Vigilance". Four heading blocks follow: the first is marked "#*" and followed by
			// the hourly forecast, and the others are marked "\n##".
			data = (String) d.get(0);
			if ( data.indexOf("Vigilance") != -1 ) data = (String) d.get(1);
		
			summary += "\n" + data  + "\n" ;
		
			for ( int i = 0 ; i < 4 ; i++ ) 
			{
				if ( i== 0 )
				{					
					
					summary += "#*" + (String)dd.get (i);
					summary += extractHourlyForecast (txt);					
				}
				else summary += "\n##" + (String)dd.get (i);
			}

		}
		catch ( Throwable ta) 
		{ 
			ta.printStackTrace(); summary = "";		
		}
		
		return summary;
	}
	public static String extractDaySummary(String txt) 
	{
		String  summary = "";
		String data;
		
		HtmlCursor filter = new HtmlCursor (txt) ;
		filter.addStart("<div class=\"breadcrumbs hidden\">");
		filter.addEnd("</div>");
		filter.trim = true;		
		ArrayList d = filter.collectBlocks ();
		
		
	
		
		try 
		{
			data = (String) d.get(0);
			if ( data.indexOf("Vigilance") != -1 ) data = (String) d.get(1);
		
			summary += "\n" + data  + "\n" ;
			
			// The text taken runs from the first day-summary heading up to, but not including, the
			// last one. With a single heading, begin equals end and nothing is added.
			int begin = txt.indexOf("<h3 class=\"day-summary-title");
			int end = txt.lastIndexOf("<h3 class=\"day-summary-title");
			
			if ( begin != -1 && end != -1 )
			{
				summary += txt.substring(begin, end);				
			}			
		}
		catch ( Throwable ta) 
		{ 
			
			summary = "";		
		}
		
		return summary;
	}

	private String extractHourlyForecast(String txt) 
	{
		String summary = "\n#*En détail pour les prochaines 24h\n";

		// Only the table that follows the "vision par tranche horaire" caption is read.
		int beginPos = txt.indexOf("vision par tranche horaire") ;
		int endPos = -1;
		if ( beginPos != -1 ) endPos = txt.indexOf("</table>",beginPos);

		if ( beginPos != -1 && endPos != -1 ) 
		{
			txt = txt.substring(beginPos, endPos);
			ArrayList  entries = HtmlTools.extractBlocks (txt);
			
			List cache = new ArrayList (1);
			String last = "-------------";
			
			for ( int i = 0 ; i < entries.size() ; i++ )
			{
				String line = (String) entries.get(i);
				// Blocks carrying a time-slot class are labelled with their hours. Blocks with
				// "row" become "ligne". Tags are stripped afterwards.
				if ( line.indexOf("s-24-to-03") != -1 )
				{
					line = "De 00h à 03h : " + line;
				}
				else 
				if ( line.indexOf("s-03-to-06") != -1 )
				{
					line = "De 03h à 06h : " + line;
				}
				else 
				if ( line.indexOf("s-06-to-09") != -1 )
				{
					line = "De 06h à 09h : " + line;
				}
				else 
				if ( line.indexOf("s-09-to-12") != -1 )
				{
					line = "De 09h à 12h : " + line;
				}
				else 
				if ( line.indexOf("s-12-to-15") != -1 )
				{
					line = "De 12h à 15h : " + line;
				}
				else 
				if ( line.indexOf("s-15-to-18") != -1 )
				{
					line = "De 15h à 18h : " + line;
				}
				else 
				if ( line.indexOf("s-18-to-21") != -1 )
				{
					line = "De 18h à 21h : " + line;
				}
				else 
				if ( line.indexOf("s-21-to-24") != -1 )
				{
					line = "De 21h à 24h : " + line;
				}
				else
				if ( line.indexOf("row") != -1)
				{
					line = "ligne";
				}
				
				
				line = removeSections(line, Arrays.asList( new String [] { "<", ">" } ) ) ;
				line = line.replace("\n"," ");
				
				// Lines holding percentages, distances or gusts are dropped.
				if (line.indexOf("%") != -1 ) continue;
				if (line.indexOf("km") != -1 ) continue;
				if (line.indexOf("Raf.") != -1 ) continue;				
		
				
				// A line whose first six characters (all of it when shorter) begin the last kept line
				// is dropped.
				if (last.startsWith(line.substring(0, Math.min(6, line.length())))) continue;
				
				last= line;
							
				cache.add(line);

			}
						
			// The kept lines are read as three groups of eight: slot labels at i, temperatures at
			// i + 8 and felt temperatures at i + 16. Characters 15 to 17 of the last two groups
			// give the degrees. Fewer than 24 lines, or shorter lines, throw an exception that
			// buildSummary() catches.
			List className = new ArrayList (1);
			
			for ( int i = 0 ; i< 8; i++)
			{
				String row = ((String) cache.get(i)) + " ";
				
				String height = ((String) cache.get(i+8));
				row = row +  height.substring(15,18) + "°" + " " ;
						
				String feel = ((String) cache.get(i+16));
				row = row +  "Ressenti " + feel.substring(15,18) + "°"; 
				
				className.add(row);
				summary += row + "\n";
				
				
			}
		
		}

		
		return summary;
	}

	
	public List getFilterList() 
	{		
		return null;
	}
	/**
	 * Counts non-overlapping "##" matches, so "###" counts once. Pattern.quote() keeps the marker
	 * literal.
	 */
	private static int countMarkers(String txt) 
	{
		String SPLIT_MARKER = "##";
		final Pattern pa = Pattern.compile(Pattern.quote(SPLIT_MARKER));
		final Matcher ma = pa.matcher(txt);
		
		int count = 0;
		while (ma.find() ) count++;
		
		return count;
	}
	public Flag createFlag() 
	{
		return new Flag () ;
	}
	public String getNotLocalisedMessage() 
	{
		return "Le texte n'a pas été localisé\n";
	}
	public boolean isLineWrapEnabled ()    
	{
		return true;
	}
	
	public final String getMessage(String key) 
	{
		// Plain-text output marks the message with "#*", which later becomes a line break. HTML
		// wraps it in a one-item list. A null message is returned unchanged.
		String bundle = messages.getString(key);
		
		if ( bundle != null)
		{
			if ( outputMode.equals( "w") ) bundle = "#*"+bundle;
			else bundle = "<ul><li>"+bundle+"</li></ul>";
		}
		
		return bundle;
	}
	
	public ContentFilter getFilter() 
	{	
		// A null filter turns off the marker fallback in buildLinkList().
		return null;
	}
}
