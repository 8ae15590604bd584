/*
 * Parses a JSON array of online user link entries with Gson and wraps each entry, with a false
 * flag, for the list shown by the view. setView stores the CommonView that the presenter interface
 * requires.
 */
package com.taltalio.jyt.mine.mpresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.jyt.mine.bean.OnlineUserLinkDTO;
import com.taltalio.jyt.mine.bean.WrapOnlineUserLinkDTO;
import com.taltalio.jyt.mine.mview.CommonView;

import java.util.ArrayList;
import java.util.List;

public class SigninAccountListPresenter implements CommonPresenter {

    private CommonView mView;

    @Override
    public void setView(CommonView view) {
        mView = view;
    }

    /**
     * A null or empty dataSource makes Gson return null, and the method then returns an empty
     * list, not null. Order is kept: two parsed entries give two wrappers, both flagged false.
     */
    public List<WrapOnlineUserLinkDTO> inflateData(String dataSource) {
        List<WrapOnlineUserLinkDTO> tempList = new ArrayList<>();
        Gson gson = new Gson();
        List<OnlineUserLinkDTO> result = gson.fromJson(dataSource, new TypeToken<List<OnlineUserLinkDTO>>() {
        }.getType());
        if (result != null && result.size() > 0) {
            for (OnlineUserLinkDTO onlineUserLinkDTO : result) {
                tempList.add(new WrapOnlineUserLinkDTO(onlineUserLinkDTO, false));
            }
        }
        return tempList;
    }

    public void doFinish(OnlineUserLinkDTO onlineUserLinkDTO) {
    }
}
