/*
 * Search results list in which each row shows a goods title with the current keyword colored.
 * Tapping a row opens GoodGoodsDetailActivity for that goods item and finishes the search screen
 * when it is an Activity. highlightKeyword is static and works on any TextView: it scans the
 * view's current text for the keyword, ignoring case, and writes the text back with color spans.
 * setKeyword changes the keyword for rows bound after the call.
 */
package io.dcloud.H52915761.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.entity.SearchGoods;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchGoodsAdapter extends BaseQuickAdapter {

    private String keyword;

    public SearchGoodsAdapter(List<SearchGoods> data, String keyword) {
        super(R.layout.item_search_goods, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertGoods(helper, (SearchGoods) item);
    }

    protected void convertGoods(final BaseViewHolder holder, final SearchGoods item) {
        holder.setText(R.id.tv_goods, item.title);
        // Must run after setText, because highlighting reads the text already in the view.
        highlightKeyword((TextView) holder.getView(R.id.tv_goods), keyword);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), GoodGoodsDetailActivity.class);
                intent.putExtra("Data", item.id);
                holder.itemView.getContext().startActivity(intent);
                // Only an Activity context can be finished. With any other context the search
                // screen stays open.
                if (holder.itemView.getContext() instanceof Activity) {
                    ((Activity) holder.itemView.getContext()).finish();
                }
            }
        });
    }

    public static void highlightKeyword(TextView tv, String keyword) {

        // A single-entry array, so the loop below runs once. A null keyword throws at the contains
        // checks.
        String wrod[] = new String[]{keyword};
        // Spans go on this copy of the plain text, which then replaces the view's text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv.getText()
                .toString());
        for (int i = 0; i < wrod.length; i++) {
            // Escape '*', '(' and ')' so they are matched literally
            if (wrod[i].contains("*") || wrod[i].contains("(") || wrod[i].contains(")")) {
                char cr[] = wrod[i].toCharArray();
                wrod[i] = "";
                for (int j = 0; j < cr.length; j++) {
                    if (!(cr[j] == '*' || cr[j] == '(' || cr[j] == ')')) {
                        wrod[i] += cr[j] + "";
                    } else {
                        // For example, "a(b)" becomes "a\(b\)". The pattern below quotes keyword,
                        // so every character in it matches literally.
                        wrod[i] += "\\" + cr[j];
                    }
                }
            }
            // "(?i)" makes the match ignore case, and quoting makes every character literal. For
            // example, keyword "Tea" in "green tea" matches positions 6 to 9. An empty keyword
            // matches the empty string at every position and colors nothing.
            String regex = "(?i)" + Pattern.quote(keyword);
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(tv.getText().toString());
            // Colors each match in turn, and matches never overlap.
            while (m.find()) {

                // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start of a
                // match but not to text inserted at its end.
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#000000")),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }

        }
        tv.setText(spannableString);

    }

    /**
     * Does not refresh the list. Rows already shown keep their old highlighting until they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
