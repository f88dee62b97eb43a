/*
 * Shows a dialog for reporting the outcome of a bidding ad auction to an IBiddingAd. A radio group
 * chooses win or loss, a spinner chooses the loss reason, and a text field supplies a price.
 * setBiddingAd stores the ad and fills the price labels, and it must be called before the button
 * is pressed because sendBiddingResult calls methods on that stored ad. Pressing the button sends
 * one win or loss notification and then dismisses the dialog.
 */
package aa.ww.qq.dialog;

import aa.ww.qq.R;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public class BiddingAdExchangeDialog extends AppCompatDialog{

    private final Spinner mSpinner;
    private final TextView mTvAdPrice;
    private final TextView mTvPriceLevel;
    private final RadioGroup mRadioGroup;
    private final EditText mEtInput;
    private final Button mBtnShowAd;

    /**
     * Set only by setBiddingAd and null until then.
     */
    private IBiddingAd mBiddingAd;

    /**
     * Spinner entries: position i maps to reason code i+1, except the last entry, which maps to
     * 10001.
     */
    private final String[] mLossReasons = new String[]{
            "1、竞争力不足",
            "2、返回超时",
            "3、无广告或广告错误",
            "10001、其他",
    };

    public BiddingAdExchangeDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_NoActionBar);
        setContentView(R.layout.dialog_bidding_ad_exchange);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mSpinner = findViewById(R.id.spn_reason);
        mTvAdPrice = findViewById(R.id.tv_ad_price);
        mTvPriceLevel = findViewById(R.id.tv_price_level);
        mRadioGroup = findViewById(R.id.radio_group);
        mEtInput = findViewById(R.id.et_input_text);

        // Choosing loss shows the reason spinner and relabels the button; any other choice hides
        // the spinner and treats the input as the second-place price.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.btn_bidding_loss) {
                    mEtInput.setHint("竞争力不足时，其他竞胜方的出价");
                    initLossReason();
                    mSpinner.setVisibility(View.VISIBLE);
                    mBtnShowAd.setText("不展示广告");
                } else {
                    mEtInput.setHint("二价计费时第二名的出价（非二价将被忽略）");
                    mSpinner.setVisibility(View.GONE);
                    mBtnShowAd.setText("展示广告");
                }
            }
        });
        mRadioGroup.check(R.id.btn_bidding_win);

        mBtnShowAd = findViewById(R.id.btn_show_ad);
        mBtnShowAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBiddingResult();
                dismiss();
            }
        });
    }

    /**
     * Builds the spinner adapter on the first switch to loss; the null check stops later switches
     * from resetting the chosen reason to the first entry.
     */
    private void initLossReason() {
        if (mSpinner.getAdapter() == null) {
            mSpinner.setAdapter(new ArrayAdapter<>(getContext(),
                    R.layout.item_simple_text, R.id.tv_text, mLossReasons));
            mSpinner.setSelection(0);
        }
    }


    private void sendBiddingResult() {
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.btn_bidding_loss) {
            // Example: choosing "2、返回超时" at position 1 gives reason 2.
            int reason = mSpinner.getSelectedItemPosition() + 1;
            // the fourth entry ("other") maps to reason code 10001
            reason = reason == 4 ? 10001 : reason;
            int price = getInputPrice();
            mBiddingAd.sendLossNotification(reason, price);
        } else {
            int price = getInputPrice();
            mBiddingAd.sendWinNotification(price);
        }
    }

    /**
     * Parses the field as a whole int; empty text or text that fails to parse, such as "12.5" or a
     * number beyond int range, yields 0.
     */
    private int getInputPrice() {
        try {
            String priceStr = mEtInput.getText().toString();
            if (!TextUtils.isEmpty(priceStr)) {
                return Integer.parseInt(priceStr);
            } else {
                return 0;
            }
        } catch (NumberFormatException e) {
            // non-numeric input is treated as 0
        }

        return 0;
    }

    /**
     * Must be called before the show button is clicked.
     */
    public void setBiddingAd(IBiddingAd ad) {
        mBiddingAd = ad;

        mTvAdPrice.setText("价格：" + ad.getPrice());
        mTvPriceLevel.setText("价格标签：" + ad.getPriceLevel());
    }

    /**
     * The caller implements this to supply the ad's price data and to receive the result chosen in
     * the dialog.
     */
    public interface IBiddingAd {

        int getPrice();

        String getPriceLevel();

        void sendWinNotification(int secondPrice);

        /**
         * lossReason is 1, 2, 3 or 10001 as produced by sendBiddingResult; winnerPrice is 0 when
         * the field is blank or not an integer.
         */
        void sendLossNotification(int lossReason, int winnerPrice);
    }

}
