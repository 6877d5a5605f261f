package app;

/**
 * The data service the app's data modules (AbsDataImpl subclasses such as PrivacyCacheImpl)
 * belong to; each module keeps it from its constructor.
 */
public interface CloudDataService {
}
