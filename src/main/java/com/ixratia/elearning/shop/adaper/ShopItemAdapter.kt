/*
 * Fills product rows with an image, title, formatted price, sales count, summary and a purchased
 * badge. The type flag picks thumbnailUrl or imageUrl each time a row is bound, so setType should
 * be called before rows are drawn. refreshData marks one product as bought by its id and redraws
 * only that row.
 */
package com.ixratia.elearning.shop.adaper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.shop.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class ShopItemAdapter(layoutResId: Int) : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId) {


    /**
     * A value of 1 selects thumbnailUrl; any other value, including the default 0, uses imageUrl.
     */
    private var type = 0
    /**
     * 刷新指定数据
     * @param isHaveHeaderImg 是否有头部广告栏
     */
   fun refreshData(isHaveHeaderImg:Boolean,id:String){
       // Only the first entry whose productId matches is changed; if no entry matches, nothing is
       // redrawn.
       for ( i in data.indices) {
           if (id == data[i].productId) {
               val bean = data[i]
               // The item is changed in place, so the next convert call for this row shows the
               // badge.
               bean.buy = 1
               if (isHaveHeaderImg){
                   // A header row sits above the list, so the row position is one more than the
                   // data index; for example, index 2 is row 3.
                   notifyItemChanged(i + 1)
               }else{
                   notifyItemChanged(i)
               }
               break
           }
       }
    }

    fun setType(type:Int){
        this.type = type
    }
    override fun convert(helper: BaseViewHolder?, item: ListBean) {
        // New params are built on every bind and then get a fixed size, so the image ignores its
        // size in the layout.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // helper is declared nullable, and this line throws if it is null.
        val image = helper!!.getView<RoundedImageView>(R.id.image)
        val ivIsBuy = helper.getView<ImageView>(R.id.ivIsBuy)
        if (type == 1){
            ImageLoaderUtils.displayImage(item.thumbnailUrl,image,R.mipmap.icon_default_c)
        }else{
            ImageLoaderUtils.displayImage(item.imageUrl,image,R.mipmap.icon_default_c)
        }

        helper.setText(com.hty.common_lib.R.id.tvTitle,item.productName)
        helper.setText(R.id.tvMoney, RegularUtils.isDecimalPoint(item.sellPrice))
        helper.setText(R.id.tvSellNum,item.buyCount.toString())
        helper.setText(R.id.tvLabel,item.summary)
        // INVISIBLE keeps the badge's space, so the row layout stays the same whether or not the
        // item was bought.
        if (item.buy == 1)
            ivIsBuy.visibility = View.VISIBLE
        else
            ivIsBuy.visibility = View.INVISIBLE
        layoutParams.width = DisplayUtil.dip2px(132f)
        // Integer division: a width of 396 px gives a height of 297 px, a 4:3 ratio.
        layoutParams.height = layoutParams.width * 3 / 4
        image.layoutParams = layoutParams
    }

}
