package app.config;

/**
 * Empty marker interface with no methods; ServerListHelper implements it.
 */
public interface ServerListHolder {
}
