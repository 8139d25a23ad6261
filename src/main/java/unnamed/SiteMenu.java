/*
 * Defines a fixed, ordered catalogue of menu entries, each constant carrying eleven strings that
 * the constructor stores unchanged. Entries with an empty code act as headings, and all of them
 * have inputCount "0"; the entries that follow a heading mostly repeat its section string and have
 * a non-empty code. Entries whose displayMode is "tree" set a word in inputCount and a non-empty
 * displayName, while every other entry leaves displayMode and displayName empty. label,
 * secondLabel and thirdLabel hold prompt texts and are left empty where an entry does not use
 * them.
 */
package unnamed;

public enum SiteMenu {
	/**
	 * Favoris and Recherches are headings, and only Recherches has an item, Search, which shares
	 * its "search" section; no other constant uses the "custom" section.
	 */
	Favoris("w", "Mes Favoris", "custom", "", "", "", "", "0", "", "", ""),
	Recherches("w", "Mes recherches", "search", "", "", "", "", "0", "", "", ""),
	/**
	 * Every entry whose inputCount is "1" sets label and leaves secondLabel and thirdLabel empty.
	 */
	Search("w", "R. Rechercher un journal, un podcast, une source :", "search", "lsearch", "Rechercher :", "", "", "1", "@hls", "", ""),
	Annuaire("w", "Annuaires", "Annuaire", "", "", "", "", "0", "", "", ""),
	AnnuairePageblanche("w", "B. Recherche d'un particulier dans les Pages Blanches", "Annuaire", "pb", "Prénom Nom ou nom :", "Adresse ou ville ou code postal :", "", "a", "@ha1", "", ""),
	AnnuairePj("w", "j. Recherche d'un professionnel dans les Pages Jaunes", "Annuaire", "pj", "qui quoi :", "Adresse ou ville ou code postal :", "", "a", "@ha1", "", ""),
	AnnuaireInverse("w", "I. Recherche à partir du numéro de téléphone", "Annuaire", "ai118218", "Téléphone :", "", "", "1", "@ha0", "", ""),
	AnnuairePar118218("w", "B. Recherche d'un particulier dans le 118218", "Annuaire", "par118218", "Prénom nom ou nom :", "Adresse ou ville ou code postal :", "", "a", "@ha1", "", ""),
	AnnuairePro("w", "J. Recherche d'un professionnel dans le 118218", "Annuaire", "pro118218", "qui quoi :", "Adresse ou ville ou code postal :", "", "a", "@ha1", "", ""),
	/**
	 * Entries with displayMode "tree" leave all three labels empty and pair a word in inputCount
	 * with a displayName; here both are "Info", the same pair ModeEmploi uses near the end of the
	 * list.
	 */
	AnnuaireNumeroUtile("w", "N. Numéros utiles", "Annuaire", "nu", "", "", "", "Info", "@ha2", "tree", "Info"),
	Commerce("w", "Commerce en ligne", "Commerce", "", "", "", "", "0", "", "", ""),
	Picard("w", "P. Picard, rechercher un produit", "Commerce", "picar", "Produit :", "", "", "1", "@haa", "", ""),
	/**
	 * PicardSelection takes no prompt and has inputCount "0" yet has a code, so it is the empty
	 * code, not a zero inputCount, that marks a heading; Eolenews and Eoleuser follow the same
	 * pattern.
	 */
	PicardSelection("w", "S. Picard, la sélection du mois", "Commerce", "picar0", "", "", "", "0", "@haa", "", ""),
	culture("w", "Culture générale", "culture", "", "", "", "", "0", "", "", ""),
	Conjugaison("w", "C. conjugaison", "culture", "wc", "Verbe à conjuguer :", "", "", "1", "@hw2", "", ""),
	Wiktionary("w", "D. Wiktionnaire, le dictionnaire libre", "culture", "wy", "Mot :", "", "", "1", "@hw1", "", ""),
	Wikipedia("w", "E. WikiPedia, l'encyclopédie libre", "culture", "wp", "Article :", "", "", "1", "@hw0", "", ""),
	Synonyme("w", "S. Synonyme", "culture", "ws", "Recherche du synonyme :", "", "", "1", "@hw3", "", ""),
	Finance("w", "Economie, finance", "finance", "", "", "", "", "0", "", "", ""),
	Cac40("w", "C. indice CAC40", "finance", "cac", "", "", "", "CAC40", "@haj", "tree", "Valeur"),
	Sbf120("w", "S. indice SBF120 1/3", "finance", "cac0", "", "", "", "SBF120", "@haj", "tree", "Valeur"),
	Sbf120b("w", "S. indice SBF120 2/3", "finance", "cac1", "", "", "", "SBF120", "@haj", "tree", "Valeur"),
	Sbf120c("w", "S. indice SBF120 3/3", "finance", "cac2", "", "", "", "SBF120", "@haj", "tree", "Valeur"),
	Rsscac("w", "F. Flux d'actualités sur les valeurs du CAC40", "finance", "rsscac", "", "", "", "Flux", "@haj", "tree", "Flux"),
	Flux("iw", "Flux audio en ligne", "radio", "", "", "", "", "0", "@hf0", "", ""),
	Rf("iw", "F. Radios françaises", "rf", "srf", "", "", "", "Radio", "@hf0", "tree", "Radio"),
	Ri("iw", "I. Radios internationnales", "rf", "sri", "", "", "", "Radio", "@hf0", "tree", "Radio"),
	Rl("iw", "L. Radios locales", "rf", "srl", "", "", "", "Radio", "@hf0", "tree", "Radio"),
	Tf("iw", "F. Télévisions françaises", "rf", "stf", "", "", "", "TV", "@hf0", "tree", "TV"),
	Tvi("iw", "I. Télévisions internationnales", "rf", "sti", "", "", "", "TV", "@hf0", "tree", "TV"),
	Tvl("iw", "L. Télévisions locales", "rf", "stl", "", "", "", "TV", "@hf0", "tree", "TV"),
	Dailymotion("w", "D. Dailymotion", "dailymotion", "sd", "Ecouter :", "", "", "1", "@hf1", "", ""),
	Ina("w", "I. INA", "ina", "si", "Ecouter :", "", "", "1", "@hf2", "", ""),
	Youtube("w", "Y. Youtube", "youtube", "sy", "Ecouter :", "", "", "1", "@hf1", "", ""),
	Deezer("w", "Z. Deezer", "deezer", "sz", "Ecouter :", "", "", "1", "@hf1", "", ""),
	Hobby("w", "Hobby", "Hobby", "", "", "", "", "0", "", "", ""),
	Marmiton("w", "R. Recette de cuisine, marmiton", "Hobby", "marmiton", "Recette :", "", "", "1", "@hva", "", ""),
	MarmitonVideo("w", "V. Recette de cuisine en vidéo, marmiton", "Hobby", "marmiton0", "Recette :", "", "", "1", "@hva", "", ""),
	MarmitonRss("w", "F. Les flux Marmiton", "Hobby", "marmiton1", "", "", "", "Flux", "@hva", "tree", "Flux"),
	Langue("w", "Langue", "Langue", "", "", "", "", "0", "", "", ""),
	/**
	 * Googletranslate has its own inputCount value "gt", as do "ocr", "eole", "vs", "mcl", "mcp",
	 * "x" and "TVR" elsewhere, so code that reads inputCount has to treat it as an open set of
	 * strings rather than a count.
	 */
	Googletranslate("w", "G. Google traduction, Ctrl+L permute les langues", "Langue", "googletranslate", "Que voulez-vous traduire :", "", "", "gt", "@hl0", "", ""),
	Wordreference1("w", "W. Dictionnaire WordREference - Français anglais", "Langue", "oxford fr!!en!!", "Mot à traduire :", "", "", "1", "@hl1", "", ""),
	Wordreference2("w", "W. Dictionnaire WordReference - Anglais Français", "Langue", "oxford en!!fr!!", "Mot à traduire :", "", "", "1", "@hl1", "", ""),
	Ouvrage("w", "Ouvrage", "Ouvrage", "", "", "", "", "0", "", "", ""),
	/**
	 * Eole and GooglemapMetro are the only entries that set all three labels; here inputCount is
	 * "eole", there it is "3s".
	 */
	Eole("w", "E. Éole, téléchargement d'ouvrage", "Ouvrage", "eole", "Auteur :", "Titre de l'ouvrage :", "Recherche dans le résumé :", "eole", "@ho1", "", ""),
	Eolenews("w", "E. Éole, les nouveautés audio", "Ouvrage", "eole3", "", "", "", "0", "@ho1", "", ""),
	Eoleuser("w", "E. Éole, mes informations", "Ouvrage", "eole1", "", "", "", "0", "@ho2", "", ""),
	Bsbds("w", "V. Bibliothèque Boucle de Seine au Vésinet", "Ouvrage", "bdsv", "Auteur ou titre de l'ouvrage :", "", "", "1", "@ho0", "", ""),
	Bnfa("w", "B. Bibliothèque Numérique Francophone", "Ouvrage", "bnfa", "Auteur ou titre de l'ouvrage :", "", "", "1", "@ho3", "", ""),
	Livre("w", "C. Critiques d'ouvrage", "Ouvrage", "ocl", "Livre à rechercher :", "", "", "1", "@ho4", "", ""),
	/**
	 * News and news are two distinct constants because enum names are case-sensitive:
	 * valueOf("News") and valueOf("news") return different entries, and both headings use section
	 * "news".
	 */
	News("iw", "Presse", "news", "", "", "", "", "0", "", "", ""),
	Afp("iw", "A. AFP", "news", "jafp", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Atlantico("iw", "A. Atlantico", "news", "rssat", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Leberry("iw", "B. Le Berry Répubblicain", "news", "rssbe", "", "", "", "Presse", "@hn0", "tree", "Page"),
	/**
	 * kind takes the values "w", "iw" and "igp" across the list; Challanges is the only entry with
	 * "igp".
	 */
	Challanges("igp", "C. Challenges", "news", "jch", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Courrier("iw", "C. Courrier International", "news", "rssci", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lacroix("iw", "C. La-Croix", "news", "jlc", "", "", "", "Presse", "@hn0", "tree", "Page"),
	LeDauphine("iw", "D. Le Dauphiné Libéré", "news", "rssldph", "", "", "", "Presse", "@hn0", "tree", "Page"),
	LaDepeche("iw", "D. La Dépêche du Midi", "news", "jldm", "", "", "", "Presse", "@hn0", "tree", "Page"),
	DNA("iw", "D. Les Dernières Nouvelles d'Alsace", "news", "jdna", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lesechos("iw", "E. Les Echos", "news", "jle", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Elle("iw", "E. Elle", "news", "rssel", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lequipe("iw", "E. L'Equipe", "news", "jlq", "", "", "", "Presse", "@hn0", "tree", "Page"),
	FemmeActuelle("iw", "F. Femme actuelle", "news", "mfa", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Figaro("iw", "F. Le Figaro", "news", "rsslfgr", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Futura("iw", "F. Futura Sciences", "news", "jfs", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Humanite("iw", "H. L'Humanité", "news", "jlh", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lindependant("iw", "I. L'Indépendant, le quotidien de l'Aude et des Pyrénées-Orientales", "news", "rsslip", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lemondeinformatique("iw", "I. Le Monde Informatique", "news", "mlmi", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lejdd("iw", "J. Le JDD", "news", "rssddj", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Liberation("iw", "L. Libération", "news", "jlibe", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Marieclaire("iw", "M. Marie Claire", "news", "rssmcl", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lemonde("iw", "M. Le Monde", "news", "jlm", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lemoniteur("iw", "M. Le Moniteur", "news", "jmon", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lamontagne("iw", "M. La Montagne", "news", "rsslmt", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lobs("iw", "O. L'Obs", "news", "rsslobs", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Ouestfrance("iw", "O. Ouest-France", "news", "jof", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Leparisien("iw", "P. Le Parisien", "news", "rssprs", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Parismatch("iw", "P. Paris Match", "news", "rsspm", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Pianiste("iw", "P. Pianiste", "news", "rsspn", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lepoint("iw", "P. Le Point", "news", "rsslp", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Leprogres("iw", "P. Le Progrès", "news", "rsslpr", "", "", "", "Presse", "@hn0", "tree", "Page"),
	NouvelleRepublique("iw", "R. La Nouvelle République", "news", "jnr", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Larepubliqueducentre("iw", "R. La République du Centre", "news", "rsslrc", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Larepubliquedespyrenees("iw", "R. La République des Pyrénées", "news", "rssrp", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Rustica("iw", "R. Rustica", "news", "rssrtc", "", "", "", "Presse", "@hn0", "tree", "Page"),
	ScienceAvenir("iw", "S. Science et Avenir", "news", "msa", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Slate("iw", "S. Slate", "news", "rsssl", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Sudouest("iw", "S. Sud-Ouest", "news", "rssso", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Letelegramme("iw", "T. Le Télégramme, le quotidien de la Bretagne", "news", "rsslt", "", "", "", "Presse", "@hn0", "tree", "Page"),
	VingtMN("iw", "V. 20 minutes", "news", "j20mn", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lavoixdunord("iw", "V. La Voix du Nord", "news", "rsslvdn", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Vsd("iw", "V. VSD", "news", "rssvs", "", "", "", "Presse", "@hn0", "tree", "Page"),
	Lexpress("iw", "X. L'Express", "news", "rsslx", "", "", "", "Presse", "@hn0", "tree", "Page"),
	/**
	 * Mag60mc's title has no leading letter and period, unlike the other items in this block.
	 */
	Mag60mc("iw", "60 millions de consommateurs", "news", "rss60c", "", "", "", "Presse", "@hn0", "tree", "Page"),
	news("iw", "Presse étrangère", "news", "", "", "", "", "0", "", "", ""),
	RssAfp("iw", "A. AFP, FR", "news", "rssafp", "", "", "", "Presse", "@hn0", "tree", "Page"),
	TheGuardian("iw", "G. The Guardian, UK", "news", "rsstg", "", "", "", "Presse", "@hn0", "tree", "Page"),
	TheIndepedent("iw", "I. The Independent, UK", "news", "rssti", "", "", "", "Presse", "@hn1", "tree", "Page"),
	Washingtonpost("iw", "W. The Washington Post, USA", "news", "rsswp", "", "", "", "Presse", "@hn1", "tree", "Page"),
	Podcast("iw", "Réécoute, podcast et télévision de rattrapage", "radio", "", "", "", "", "0", "@hpc", "", ""),
	PodcastLocalisateur("iw", "L. Le Localisateur", "podcast", "pcloc", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastArteradio("iw", "A. Arté Radio", "podcast", "pcar", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastBfm("iw", "B. BFM Business", "podcast", "pcbfm", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastFc("iw", "C. France Culture", "podcast", "pcfc", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastEurope1("iw", "E. Europe 1", "podcast", "pceur", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastFinfo("iw", "I. France Info", "podcast", "pcfo", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastFi("iw", "I. France Inter", "podcast", "pcfi", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastLangue("iw", "L. Langue", "podcast", "pclng", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastLechoix("iw", "L. Le choix des libraires", "podcast", "pclcl", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastFm("iw", "M. France Musique", "podcast", "pcfm", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastRcl("iw", "R. Radio Classique", "podcast", "pcrcl", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastRcf("iw", "R. RCF", "podcast", "pcrcf", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastRfi("iw", "R. RFI", "podcast", "pcrfi", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastRmc("iw", "R. RMC", "podcast", "pcrmc", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastRtl("iw", "R. RTL", "podcast", "pcrtl", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastSudradio("iw", "S. Sud Radio", "podcast", "pcsr", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastTechFr("iw", "T. Technologie", "podcast", "pctefr", "", "", "", "podcast", "@hpc", "tree", "Podcast"),
	PodcastVivrefmEn("iw", "V. VivreFM", "podcast", "pcvfm", "", "", "", "podcast", "@hpc", "tree", "Podcast"),

	Tvreplay("w", "V. France Télévision en rattrapage", "podcast", Constants.tvReplayCode, "", "", "", "TVR", "@hvr", "tree", "TVR"),
	Sante("w", "Santé", "sante", "", "", "", "", "0", "", "", ""),
	BDPM("w", "N. Notice d'un médicament dans la base publique", "sante", "mbdp", "Médicament :", "", "", "1", "@hs0", "", ""),
	Doctissimo("w", "D. Notice d'un médicament sur Doctissimo", "sante", "mds", "Médicament :", "", "", "1", "@hs2", "", ""),
	Service("w", "Services, outils", "service", "", "", "", "", "0", "", "", ""),
	GoogleSearch("w", "G. Google", "service", "gs", "Recherche google :", "", "", "1", "@hsg", "", ""),
	Codepostal("w", "p. code postal", "service", "scp", "Code postal ou nom de ville, même incomplet :", "", "", "1", "@hsb", "", ""),
	/**
	 * inputCount "ocr" equals the code here, as it also does for Eole ("eole"), Vs ("vs") and
	 * MetroconnexionLyon ("mcl").
	 */
	CvtTxt("w", "T. Conversion en texte", "service", "ocr", "URL ou nom du fichier à convertir, Entrer pour le sélectionner :", "", "", "ocr", "@hsa", "", ""),
	Transport("w", "Transport", "Transport", "", "", "", "", "0", "", "", ""),
	RATP("w", "B. Rechercher le temps de passage d'un bus ou RER de Paris :", "Transport", "busratp", "Numéro de ligne :", "", "", "1", "@htb", "", ""),
	Rtm("w", "B. Rechercher le temps de passage d'un bus de Marseille :", "Transport", "busrtm", "Numéro de ligne :", "", "", "1", "@htbm", "", ""),
	/**
	 * Googlemap is the only entry with inputCount "2", and it sets exactly two labels.
	 */
	Googlemap("w", "C. Calcul d'un itinéraire en France", "Transport", "bgm", "Adresse de départ :", "Adresse d'arrivée :", "", "2", "@ht0", "", ""),
	/**
	 * GooglemapMetro uses "3s" together with three labels, and the text of the third calls it
	 * optional.
	 */
	GooglemapMetro("w", "M. Quel est le métro le plus proche dans votre ville", "Transport", "gmm", "Adresse :", "Ville :", "Code postal (optionnel)", "3s", "@ht1", "", ""),
	MetroconnexionLyon("w", "L. parcours dans le métro de Lyon", "Transport", "mcl", "", "", "", "mcl", "@ht2", "", ""),
	MetroconnexionParis("w", "P. parcours dans le métro de Paris", "Transport", "mc", "", "", "", "mcp", "@ht2", "", ""),
	Vs("w", "V. horaires de train sur voyages-sncf.com", "Transport", "vs", "Départ :", "Arrivée :", "Date en format jjmm :", "vs", "@ht3", "", ""),
	Quotidien("w", "Vie quotidienne", "Quotidien", "", "", "", "", "0", "", "", ""),
	ProgrammesTv("w", "T. programme tv", "Quotidien", "prgtv", "", "", "", "Télévision", "@hv0", "tree", "TV"),
	Meteo("w", "M. Météo France", "Quotidien", "meteo", "Ville ou code postal, Ctrl+l change la sélection :", "", "", "1", "@hv1", "", ""),
	MeteoMonde("w", "M. Météo Monde", "Quotidien", "meteo2", "Ville du globe :", "", "", "1", "@hv2", "", ""),
	Horoscope("w", "H. horoscope", "Quotidien", "horoscope", "", "", "", "Horoscope", "@hv5", "tree", "Signe"),
	Localisateur("w", "Le Localisateur, infos, mode d'emploi", "localisateur", "", "", "", "", "0", "", "", ""),
	FlashInfo("w", "F. flash info", "localisateur", "lflash", "", "", "", "x", "@h03", "", ""),
	ModeEmploi("w", "M. Mode d'emploi", "localisateur", "lmode", "", "", "", "Info", "@h02", "tree", "Info"),
	Copyright("w", "A. à propos", "localisateur", "lcopyright", "", "", "", "x", "@h01", "", "");
	;
	/**
	 * The fields are public and not final, so assigning one changes it for every user of that
	 * constant for the rest of the run, since each enum constant exists only once.
	 */
	public String kind, title, section, code, label, secondLabel, thirdLabel, inputCount, urlKey, displayMode, displayName;
	/**
	 * Stores the eleven arguments in the order they are declared; values() and ordinal() follow
	 * the order of the constants above, so inserting an entry shifts the ordinal of every entry
	 * after it.
	 */
	private SiteMenu(String kind, String title, String section, String code, String label, String secondLabel, String thirdLabel, String inputCount, String urlKey, String displayMode, String displayName) {
		this.kind = kind;
		this.title = title;
		this.section = section;
		this.code = code;
		this.label = label;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.inputCount = inputCount;
		this.urlKey = urlKey;
		this.displayMode = displayMode;
		this.displayName = displayName;
	}
}
