/*
 * Loads a captcha image for testing. onCreate binds the image and text views, then init sends a
 * TradeRequest asking for raw bytes. CaptchaCallback decodes the response into imageView.
 */
package com.gf.gfglobal;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.gf.app.base.GFBaseActivity;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;

public class TestActivity extends GFBaseActivity {

    ImageView imageView;
    private EditText editText;

    public void init() {
        TradeRequest tradeRequest = new TradeRequest();
        tradeRequest.url = "http://captcha.example/api/v1/kaptcha?lv=3&theme=light&v=1531370184019";
        tradeRequest.params = "";
        tradeRequest.body = "";
        tradeRequest.returnBytes = true;
        TradeClient.getInstance().request(tradeRequest, new CaptchaCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(2131427393);
        imageView = (ImageView) findViewById(R.id.s_imageview);
        editText = (EditText) findViewById(R.id.s_edit);

        // init must run after imageView is assigned, because the callback writes the decoded
        // bitmap to that field.
        init();

    }
}
