package infomodule.detail;

/**
 * What a detail row holder knows of the list adapter that made it: the adapter itself, which the
 * album row's page listener tells the page it reached (InfoModuleDetailAdapter.albumPosition).
 */
public interface InfoModuleAdapterCallback {
}
