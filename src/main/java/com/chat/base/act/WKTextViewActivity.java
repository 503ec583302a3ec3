/*
 * Activity whose only own code hands the base activity a view binding inflated from the text view
 * layout.
 */
package com.chat.base.act;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.databinding.ActTextviewLayoutBinding;

public class WKTextViewActivity extends WKBaseActivity<ActTextviewLayoutBinding> {

    @Override
    protected ActTextviewLayoutBinding getViewBinding() {
        return ActTextviewLayoutBinding.inflate(getLayoutInflater());
    }
}
