/*
 * Generic RecyclerView adapter with an optional header view and item click and long-click
 * callbacks. When a header is set it takes adapter position 0, and every data position is shifted
 * by one through getRealPosition. Subclasses supply the row layout through getLayoutId and fill
 * rows in convert. Listeners are attached once, when a normal holder is created, and they read the
 * holder's current adapter position at click time. Set the header before the list is first shown,
 * because the item count, the view types and the position mapping all check mHeadView on every
 * call.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>Title:CommonRecycleViewAdapter.java</li>
 * <li>
 * Description:CommonRecycleViewAdapter
 * </li>
 */
public abstract class CommonRecycleViewAdapter<T> extends
		RecyclerView.Adapter<CommonViewHolder> {
	/**
	 * Always the application context, so the adapter does not hold on to an Activity.
	 */
	protected Context mContext;
	protected List<T> mDatas;

	/**
	 * View type codes used by getItemViewType and onCreateViewHolder to tell the header apart from
	 * data rows.
	 */
	private static final int VIEW_TYPE_HEAD = 1;
	private static final int VIEW_TYPE_NORMAL = 2;

	private View mHeadView;

	private OnItemClickListener mOnItemClickListener;
	private OnItemLongClickListener mOnItemLongClickListener;

	public CommonRecycleViewAdapter(Context context, List<T> datas) {
		this.mContext = context.getApplicationContext();
		this.mDatas = datas;
	}

	public CommonRecycleViewAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	/**
	 * 添加头部View
	 *
	 * @param view 作为头部显示的view
	 */
	public void setHeadView(View view) {
		this.mHeadView = view;
	}

	/**
	 * 加载数据
	 *
	 * @param datas 列表对象
	 */
	public void loadData(List<T> datas) {
		// The previous list instance is left as it is; the adapter simply switches to the new list.
		mDatas = datas;
		// A full refresh is needed because the new list can differ from the old one in any way.
		notifyDataSetChanged();
	}

	public interface OnItemClickListener<T> {
		void onItemClick(T item, int position);
	}

	/**
	 * 给item添加长按事件监听
	 *
	 * @param listener 监听事件对象
	 */
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.mOnItemLongClickListener = listener;
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(RecyclerView.ViewHolder viewHolder);
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header only while mHeadView is set; otherwise position 0 is the first
		// data item.
		if (isHeadView(position)) {
			return VIEW_TYPE_HEAD;
		}
		return VIEW_TYPE_NORMAL;
	}

	/**
	 * 判断是否是head 如果设置了head view，位置0的view就作为head
	 *
	 * @return 是否是head
	 */
	private boolean isHeadView(int position) {
		return mHeadView != null && position == 0;
	}

	@Override
	public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header holder wraps the given view as it is and gets no click listeners, so taps on
		// it never reach the item callbacks.
		if (viewType == VIEW_TYPE_HEAD && mHeadView != null) {
			return CommonViewHolder.createViewHolder(mContext, mHeadView);
		}

		CommonViewHolder viewHolder = CommonViewHolder.createViewHolder(
				mContext, parent, getLayoutId());
		setListener(viewHolder);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(CommonViewHolder holder, int position) {
		// The header has no data behind it, so binding stops here and convert never sees it.
		if (position == 0 && mHeadView != null) {
			return;
		}
		// The subclass receives the data index, not the adapter index; with a header, adapter
		// position 3 binds mDatas.get(2) with position 2.
		convert(holder, mDatas.get(getRealPosition(position)), getRealPosition(position));
	}

	@Override
	public int getItemCount() {
		if (mHeadView != null) {
			// The extra slot is for the header: 5 items with a header give a count of 6.
			return mDatas.size() + 1;
		}
		return mDatas.size();
	}

	/**
	 * 获取指定位置的item bean对象
	 *
	 * @param position item位置
	 * @return item bean对象
	 */
	public T getItem(int position) {
		// The bounds check covers the header row: with a header, position 0 maps to -1 and returns
		// null instead of throwing.
		if(getRealPosition(position) < 0 || getRealPosition(position) >= mDatas.size()){
			return null;
		}else {
			return mDatas.get(getRealPosition(position));
		}
	}

	/**
	 * 根据位置获取View的bean
	 *
	 * @param positon 位置
	 * @return item bean对象
	 */
	private T getItemIndexOf(int positon) {
		return mDatas.get(getRealPosition(positon));
	}

	/**
	 * 根据position获取real position
	 *
	 * @param position 位置
	 * @return 对数据源来说，真实的所在位置
	 */
	private int getRealPosition(int position) {
		// Subtracting one skips the header slot; without a header, adapter and data positions are
		// the same.
		return mHeadView != null ? position - 1 : position;
	}

	abstract protected void convert(CommonViewHolder holder, T t, int position);

	abstract protected int getLayoutId();

	/**
	 * 设置监听事件
	 *
	 * @param viewHolder 自定义的viewholder对象
	 * @return 无返回值
	 */
	private void setListener(final CommonViewHolder viewHolder) {
		viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// getAdapterPosition is read at click time so the callback gets the row's
					// current place after inserts or moves; a negative value (no position yet or
					// removed) is ignored.
					int position = viewHolder.getAdapterPosition();
					if (position >= 0) {
						// The item is looked up with the header offset removed, but the position
						// passed on is the raw adapter position, header included.
						mOnItemClickListener.onItemClick(getItemIndexOf(position), position);
					}
				}
			}
		});

		viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mOnItemLongClickListener != null) {
					mOnItemLongClickListener.onItemLongClick(viewHolder);
				}
				// Returning false leaves the long press unconsumed, so the view's normal
				// long-click handling still runs after the callback.
				return false;
			}
		});

	}

	/**
	 * 给item设置监听事件
	 *
	 * @param onItemClickListener 监听事件回调对象
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/**
	 * 获取数据源
	 *
	 * @return item数据源
	 */
	public List<T> getDatas() {
		return mDatas;
	}

}
