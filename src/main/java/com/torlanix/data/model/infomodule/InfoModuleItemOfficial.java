package com.torlanix.data.model.infomodule;

/**
 * An official info module entry (article, album or video) as the home template lists it; the field
 * names are the API's.
 */
public class InfoModuleItemOfficial {
    public int ModuleId;
    public String ModuleTitle;
    public String InfoModuleTypeDesc;
    public String MainPicURL;
}
