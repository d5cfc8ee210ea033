/*
 * Shows a list of items as a single-choice menu docked at the bottom of the screen, with a check
 * image on the row at selectedIndex. The constructor inflates the content view and wires its list
 * to the inner adapter. show() puts that view in the window, scrolls to the selection and plays a
 * slide-in animation. Tapping a row updates the selection, reports the index and item to the
 * listener, then dismisses the dialog.
 */
package app.ui.bottomchoice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gf.mobile.common.skin.SkinHelper;
import com.gf.mobile.common.util.Utils;
import com.gf.quotation.R;

public class BottomChoiceDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private ChoiceAdapter adapter = new ChoiceAdapter();
    private OnMenuCheckedListener listener;
    /**
     * Rows show each item's toString(); the array must be non-null because the constructor reads
     * its length.
     */
    private Object[] items;
    private View contentView;
    /**
     * Position of the checked row. A negative value shows no check mark and skips the scroll in
     * show().
     */
    private int selectedIndex;

    public BottomChoiceDialog(Context context, Object[] items, int selectedIndex) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;

        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_bottom_choice_menu_layout, null);
        contentView = view;

        view.setBackgroundColor(SkinHelper.getColor(R.color.skin_dialog_bg_color));
        view.findViewById(R.id.divider_v).setBackgroundColor(SkinHelper.getColor(R.color.skin_main_divider_color));
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(SkinHelper.getDrawable(R.color.skin_dialog_divider_color));
        listView.setDividerHeight(1);

        // With five or fewer items the list height becomes MATCH_PARENT; longer lists keep the
        // height from the layout.
        if (items.length <= 5) {
            listView.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        }

        setContentView(R.layout.dialog_bottom_choice_menu_layout);
    }

    private class ChoiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a holder is built once per inflated row and kept in its tag, so
            // the skin colours in ItemHolder are applied only once.
            ItemHolder holder = null;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_choice_menu_item, null);
                holder = new ItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }
            holder.nameView.setText(items[position].toString());
            // Visibility is set in both branches because a recycled row may still show the check
            // from its previous position.
            if (selectedIndex == position) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.GONE);
            }

            return view;
        }

        private class ItemHolder {
            private TextView nameView;
            private ImageView checkedView;

            public ItemHolder(View view) {

                view.setBackground(SkinHelper.getDrawable(R.drawable.skin_selector_dialog_item_middle_bg));

                this.nameView = (TextView) view.findViewById(R.id.name_tv);
                this.nameView.setTextColor(SkinHelper.getColor(R.color.skin_dialog_text_color).intValue());
                this.checkedView = (ImageView) view.findViewById(R.id.checked_iv);
                this.checkedView.setImageDrawable(SkinHelper.getDrawable(R.drawable.skin_dialog_choice_menu_item_checked));
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is updated and the rows redrawn before the listener hears the index and
        // item; dismiss runs last.
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onMenuChecked(selectedIndex, items[selectedIndex]);
        }
        dismiss();
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Replaces the content set in the constructor with contentView, the inflated view that
        // holds the list and adapter.
        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();

        // For example, with 8 items, index 0 or 7 calls setSelection directly, while index 3
        // places row 3 twenty dp below the top of the list.
        if (selectedIndex >= 0) {
            if (selectedIndex == 0 || selectedIndex == items.length - 1) {
                //首或尾项，则直接设置为选择项
                listView.setSelection(selectedIndex);
            } else {
                //其它项，则距列表顶部 20dp 显示
                listView.setSelectionFromTop(selectedIndex, Utils.dip2px(context, 20.0F));
            }
        }

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        // The 300 ms duration set here overrides the one in the animation resource.
        anim.setDuration(300);
        contentView.startAnimation(anim);
    }

    public void setOnMenuCheckedListener(OnMenuCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnMenuCheckedListener {
        /**
         * index is the position in items and value is items[index].
         */
        void onMenuChecked(int index, Object value);
    }
}
