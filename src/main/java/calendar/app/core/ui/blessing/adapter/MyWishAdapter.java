package calendar.app.core.ui.blessing.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.databinding.ItemMyWishBinding;

import com.dratedor.xyrl.R;
import com.dratedor.xyrl.ui.blessing.bean.WishListBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The user's wishes, each with a delete button that hands the wish's id to delete. */
public final class MyWishAdapter extends RecyclerView.Adapter<MyWishAdapter.WishHolder> {
    private final Activity activity;
    private final Function1<String, ?> delete;
    private final List<WishListBean.DataBean> wishes = new ArrayList<>();

    public MyWishAdapter(Activity activity, Function1<String, ?> delete) {
        this.activity = activity;
        this.delete = delete;
    }

    public void setData(List<WishListBean.DataBean> data) {
        wishes.clear();
        wishes.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WishHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyWishBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_my_wish, parent, false);
        return new WishHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WishHolder holder, int position) {
        WishListBean.DataBean wish = wishes.get(position);
        holder.binding.setData(wish);
        holder.binding.executePendingBindings();
        holder.binding.deleteButton.setOnClickListener(v -> delete.invoke(wish.getId()));
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }

    static final class WishHolder extends RecyclerView.ViewHolder {
        final ItemMyWishBinding binding;

        WishHolder(ItemMyWishBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
