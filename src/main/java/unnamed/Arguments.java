package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The command line of one request: the source its code names, and the values for it.
 */
public class Arguments {

    /** code → source class */
    private static final Map<String, Class<? extends AbstractLocaliser>> REGISTRY =
            new HashMap<String, Class<? extends AbstractLocaliser>>();

    static {
        register("st", StaticPage.class);
        register("cac0", BoursoramaPageOne.class);
        register("cac1", BoursoramaPageTwo.class);
        register("cac2", BoursoramaIndexSource.class);
        register("busratp", RatpBusSchedule.class);
        register("busratpd", RatpStopSchedule.class);
        register("busrtm", RtmLineSearch.class);
        register("busrtmd", RtmBusSchedule.class);
        register("mc", MetroParisSchedule.class);
        register("mcd", MetroConnexionBase.class);
        register("mcl", MetroLyonSchedule.class);
        register("mcld", MetroLyonOptions.class);
        register("gmm", GeotactAddressSource.class);
        register("mds", DoctissimoMedicSource.class);
        register("mdsd", DoctissimoGuideSource.class);
        register("mphb", HandicapZeroListSource.class);
        register("mphbd", HandicapZeroTextSource.class);
        register("mb", BiogaranKelmedSource.class);
        register("marmiton", MarmitonRecipeListSource.class);
        register("marmitond", MarmitonRecipeSource.class);
        register("eole", EoleAudioSearchSource.class);
        register("eole0", EoleLoginSource.class);
        register("eole1", EoleLoginVariantSource.class);
        register("eole2", EoleAuthorSource.class);
        register("eoled", EoleBasicSource.class);
        register("gs", GoogleSearchSource.class);
        register("gsd", BrowserLaunchSource.class);
        register("jfsd", PagedArticleSource.class);
        register("podcast", PodcastSource.class);
        // Sources whose codes are stored as they are: a list answers to its own code and its
        // detail source to the code the list hands on. The first class given a code keeps it.
        registerPair(EncodedFeedSource.class, FilteredSource.class);
        registerPair(ListingSource.class, SelectorOnlySource.class);
        registerPair(OctonaryTableConfig.class, NonaryTableConfig.class);
        registerPair(QuaternaryTableConfig.class, QuinaryTableConfig.class);
        registerPair(SecondaryTableConfig.class, TertiaryTableConfig.class);
        registerPair(SenaryTableConfig.class, SeptenaryTableConfig.class);
        registerPair(DailymotionPage.class, DailymotionSimplePage.class);
        registerPair(DeezerPage.class, DeezerSimplePage.class);
        registerPair(InaPage.class, InaSimplePage.class);
        registerPair(InfoDivAltPage.class, UserListAltForm.class);
        registerPair(InfoDivPage.class, UserListForm.class);
        register(create(ScrapedSourceDefault.class).getSourceInfo().getId(), ScrapedSourceDefault.class);
        register(create(PrimaryTableConfig.class).getSourceInfo().getId(), PrimaryTableConfig.class);
    }

    /** the source named by the code */
    public AbstractLocaliser source;
    /** the values, each command-line value split at "!!" */
    public String[] urls;
    public Options options = new Options();
    public String[] tagFilters = new String[0];

    /**
     * @param args the source code, then its values
     * @throws UndefinedValueException when no code is given
     * @throws UndefinedSourceException when no source has that code
     */
    public Arguments(String[] args) throws MessageException {
        if (args == null || args.length == 0 || args[0] == null || args[0].trim().length() == 0)
            throw new UndefinedValueException("");
        setSourceName(args[0]);
        List<String> values = new ArrayList<String>();
        for (int i = 1; i < args.length; i++)
            values.addAll(Arrays.asList(args[i].split("!!")));
        urls = values.toArray(new String[values.size()]);
    }

    /**
     * Makes source a new instance of the source that has this code.
     */
    public void setSourceName(String code) throws UndefinedSourceException {
        Class<? extends AbstractLocaliser> type = REGISTRY.get(code);
        if (type == null)
            throw new UndefinedSourceException(code);
        source = create(type);
    }

    private static void register(String code, Class<? extends AbstractLocaliser> type) {
        if (!REGISTRY.containsKey(code))
            REGISTRY.put(code, type);
    }

    private static void registerPair(Class<? extends AbstractLocaliser> list,
            Class<? extends AbstractLocaliser> detail) {
        SourceInfo info = create(list).getSourceInfo();
        register(info.getId(), list);
        register(info.getLabel(), detail);
    }

    private static AbstractLocaliser create(Class<? extends AbstractLocaliser> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
