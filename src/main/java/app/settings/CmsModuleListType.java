package app.settings;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.List;

// Gson type token for a list of CMS module wrappers.
public final class CmsModuleListType extends TypeToken<List<CmsModuleWrapper>> {}
