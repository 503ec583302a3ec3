/*
 * Binds "me" page menu entries to rows, hiding the web-login entry completely. Some row details
 * depend on FlavorHelper's view group value.
 */
package com.chat.uikit.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.utils.FlavorHelper;
import com.chat.uikit.R;

import java.util.List;

public class PersonalItemAdapter extends BaseQuickAdapter<PersonalInfoMenu, BaseViewHolder> {
    PersonalItemAdapter(List<PersonalInfoMenu> data) {
        super(R.layout.item_frag_me_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonalInfoMenu model) {
        // Items are matched by their displayed text against the current locale's string, so the
        // check depends on the text, not on an id.
        if(model.text.equals(getContext().getString(R.string.web_login))){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        if(FlavorHelper.INSTANCE.getViewGroup()==1){
            // In view group 1 the divider is hidden on the last row only. For example, with 5
            // items the row at position 4 has no line.
            if(holder.getLayoutPosition()==getData().size()-1){
                holder.setGone(R.id.view_line,true);
            }else{
                holder.setGone(R.id.view_line,false);
            }
        }
        holder.setText(R.id.nameTv, model.text);
        if(FlavorHelper.INSTANCE.getViewGroup()==1){
            if(model.text.equals(getContext().getString(R.string.my_favorite))){
                // This sets the icon on the shared model object, so the new icon persists for that
                // item.
                model.imgResourceID = R.mipmap.icon_my_favorite_new;
            }
        }
        holder.setImageResource(R.id.imageView, model.imgResourceID);
        if(FlavorHelper.INSTANCE.getViewGroup()==1){
            // Web-login rows return early above, so every row that reaches here has bottomView
            // gone.
            holder.setGone(R.id.bottomView,!model.text.equals(getContext().getString(R.string.web_login)));
        }else{
            holder.setGone(R.id.bottomView,!model.text.equals(getContext().getString(R.string.web_login)));

        }

        if (model.isNewVersionIv){
            holder.setVisible(R.id.newVersionIv,true);
        }else {
            holder.setVisible(R.id.newVersionIv,false);
        }
    }


}
