package wkgroupmanager.presenter;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The group-management calls of the chat API.
 */
interface GroupManageService {
    /**
     * action: "add" or "remove"; body {"uids": [...]}.
     */
    @POST("groups/{groupNo}/blacklist/{action}")
    Observable<CommonResponse> updateBlacklist(@Path("groupNo") String groupNo, @Path("action") String action, @Body JSONObject body);
}
