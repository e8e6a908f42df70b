package com.valtanor.ytx.travelr.pasing;

import com.valtanor.ytx.travelr.model.RegionsModel;

import java.util.List;

/** The reply of /region/city: every city. */
public class CityPasing extends BasePasing {
    private List<RegionsModel> model;

    public List<RegionsModel> getRegions() {
        return model;
    }
}
