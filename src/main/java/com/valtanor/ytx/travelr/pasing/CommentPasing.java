package com.valtanor.ytx.travelr.pasing;

import com.valtanor.ytx.travelr.model.CommentModel;

import java.util.List;

/** The reply of /patrol/list: the patrol records of a day. */
public class CommentPasing extends BasePasing {
    private List<CommentModel> model;

    public List<CommentModel> getModel() {
        return model;
    }
}
