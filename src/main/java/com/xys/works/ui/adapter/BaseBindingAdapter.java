/*
 * ListView adapter that inflates one item layout per row, attaches a data binding to the row view,
 * and passes each non-null list element with that binding to the subclass's bindObj. The list may
 * be null, which counts as zero rows. setList swaps the list and triggers a refresh. Subclasses
 * may override operateView for work that needs the plain row view after binding.
 */
package com.xys.works.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseBindingAdapter<T, W extends ViewDataBinding> extends BaseAdapter {
    int itemLayoutId;
    private List<T> list;
    protected Context context;

    public BaseBindingAdapter(Context context){
        this.context = context;
    }

    public BaseBindingAdapter(Context context, List<T> list, int itemLayoutId) {
        this.list = list;
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated and bound once, and the binding is kept in the view tag, so
        // recycled rows reuse it instead of binding again.
        if (convertView == null) {
            convertView = View.inflate(context, itemLayoutId, null);
            ViewDataBinding binding = DataBindingUtil.bind(convertView);
            convertView.setTag(binding);
        }
        // A null element returns the row without calling bindObj or operateView.
        if (list != null && list.get(position) != null) {
            ViewDataBinding binding = (ViewDataBinding) convertView.getTag();
            T obj = list.get(position);
            bindObj((W) binding, obj);
            operateView(convertView, obj);
        }
        return convertView;
    }

    public abstract void bindObj(W binding, T obj);

    public void operateView(View convertView, T obj) {
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
