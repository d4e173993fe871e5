/*
 * Previews one of six widget layouts inside the app, drawn with pet or friend data. setStyle must
 * come first: it records the WidgetType and inflates and adds the one matching binding. refresh
 * then stores the new data and sends control to the renderer for that type. Pet renderers swap
 * between a placeholder image and a filled panel. State renderers need an Activity context and
 * fall back to bundled drawables when there is no friend or no state URL.
 */
package com.raldador.cutepet.ui.widget.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.raldador.cutepet.R
import com.raldador.cutepet.bean.PetHomeEntity
import com.raldador.cutepet.bean.WidgetFriendEntity
import com.raldador.cutepet.bean.WidgetType
import com.raldador.cutepet.databinding.WidgetPetBigBinding
import com.raldador.cutepet.databinding.WidgetPetMiddleBinding
import com.raldador.cutepet.databinding.WidgetPetSmallBinding
import com.raldador.cutepet.databinding.WidgetStateBigBinding
import com.raldador.cutepet.databinding.WidgetStateMiddleBinding
import com.raldador.cutepet.databinding.WidgetStateSmallBinding
import com.raldador.cutepet.utils.BitmapUtil

class WidgetDemoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setStyle runs; while it is null, refresh stores its data but renders
     * nothing.
     */
    private var widgetType: WidgetType? = null
    /**
     * Replaced on every refresh call, including with null, which selects the placeholder branch of
     * the pet renderers.
     */
    private var petHomeEntity: PetHomeEntity? = null
    /**
     * Replaced on every refresh call; null selects the "no friend" branch of the state renderers.
     */
    private var widgetFriendEntity: WidgetFriendEntity? = null

    /**
     * Only the binding that matches widgetType is ever initialized, and each renderer touches only
     * its own binding. Reading any other binding would throw UninitializedPropertyAccessException.
     */
    private lateinit var petSmallBinding: WidgetPetSmallBinding
    private lateinit var petMiddleBinding: WidgetPetMiddleBinding
    private lateinit var petBigBinding: WidgetPetBigBinding

    private lateinit var stateSmallBinding: WidgetStateSmallBinding
    private lateinit var stateMiddleBinding: WidgetStateMiddleBinding
    private lateinit var stateBigBinding: WidgetStateBigBinding


    /**
     * Inflates the layout for the given type without a parent, then adds its root as a child of
     * this view. Each call reassigns that type's binding field to the newest inflation.
     */
    fun setStyle(type: WidgetType) {
        this.widgetType = type
        when (type) {
            WidgetType.PET_SMALL -> {
                petSmallBinding = WidgetPetSmallBinding.inflate(LayoutInflater.from(context))
                addView(petSmallBinding.root)
            }
            WidgetType.PET_MIDDLE -> {
                petMiddleBinding = WidgetPetMiddleBinding.inflate(LayoutInflater.from(context))
                addView(petMiddleBinding.root)
            }
            WidgetType.PET_BIG -> {
                petBigBinding = WidgetPetBigBinding.inflate(LayoutInflater.from(context))
                addView(petBigBinding.root)
            }
            WidgetType.STATE_SMALL -> {
                stateSmallBinding = WidgetStateSmallBinding.inflate(LayoutInflater.from(context))
                addView(stateSmallBinding.root)
            }
            WidgetType.STATE_MIDDLE -> {
                stateMiddleBinding = WidgetStateMiddleBinding.inflate(LayoutInflater.from(context))
                addView(stateMiddleBinding.root)
            }
            WidgetType.STATE_BIG -> {
                stateBigBinding = WidgetStateBigBinding.inflate(LayoutInflater.from(context))
                addView(stateBigBinding.root)
            }
            else -> {}
        }
    }


    /**
     * Both arguments default to null, so refresh() with no arguments shows the empty state for the
     * current type. The fields are assigned before dispatch because the renderers read the fields,
     * not the parameters.
     */
    fun refresh(petHomeEntity: PetHomeEntity? = null, friendEntity: WidgetFriendEntity? = null) {
        this.petHomeEntity = petHomeEntity
        this.widgetFriendEntity = friendEntity
        when (widgetType) {
            WidgetType.PET_SMALL -> {
                refreshPetSmall()
            }
            WidgetType.PET_MIDDLE -> {
                refreshPetMiddle()
            }
            WidgetType.PET_BIG -> {
                refreshPetBig()
            }
            WidgetType.STATE_SMALL -> {
                refreshStateSmall()
            }
            WidgetType.STATE_MIDDLE -> {
                refreshStateMiddle()
            }
            WidgetType.STATE_BIG -> {
                refreshStateBig()
            }
            else -> {}
        }
    }

    /**
     * With no data, the placeholder image is shown and the container is hidden. With data, the
     * reverse happens and the container is filled.
     */
    private fun refreshPetSmall() {
        if (petHomeEntity == null) {
            petSmallBinding.holderImg.visibility = View.VISIBLE
            petSmallBinding.rlContainer.visibility = View.GONE
            petSmallBinding.holderImg.setImageResource(R.drawable.img_wgt_pet_small)
        } else {
            petSmallBinding.holderImg.visibility = View.GONE
            petSmallBinding.rlContainer.visibility = View.VISIBLE
            petSmallBinding.rlContainer.setBackgroundResource(R.drawable.bg_widget_pet_home_small)

            //宠物图片
            val petDefImg: Int = petHomeEntity?.petIsSelected?.getPetDefImg() ?: -1
            // -1 is the fallback when there is no selected pet. In that case ivPet is left
            // untouched and keeps any image loaded by an earlier refresh. For example, refresh
            // with a selected pet and then with petIsSelected null: the old pet image stays on
            // screen.
            if (petDefImg != -1) {
                Glide.with(context).load(petDefImg).into(petSmallBinding.ivPet)
            }
            //显示
            petSmallBinding.tvFood.text = petHomeEntity?.foodPercent
            // A null percent from the entity gives the TextView empty text.
            petSmallBinding.tvWater.text = petHomeEntity?.waterPercent
            petSmallBinding.tvClean.text = petHomeEntity?.healthPercent
        }
    }

    /**
     * Works like refreshPetSmall, but with the middle-size placeholder, background drawable and
     * binding.
     */
    private fun refreshPetMiddle() {
        if (petHomeEntity == null) {
            petMiddleBinding.holderImg.visibility = View.VISIBLE
            petMiddleBinding.rlContainer.visibility = View.GONE
            petMiddleBinding.holderImg.setImageResource(R.drawable.img_wgt_pet_middle)
        } else {
            petMiddleBinding.holderImg.visibility = View.GONE
            petMiddleBinding.rlContainer.visibility = View.VISIBLE
            petMiddleBinding.rlContainer.setBackgroundResource(R.drawable.bg_widget_pet_home_middle)

            //宠物图片
            val petDefImg: Int = petHomeEntity?.petIsSelected?.getPetDefImg() ?: -1
            if (petDefImg != -1) {
                Glide.with(context).load(petDefImg).into(petMiddleBinding.ivPet)
            }
            //显示
            petMiddleBinding.tvFood.text = petHomeEntity?.foodPercent
            petMiddleBinding.tvWater.text = petHomeEntity?.waterPercent
            petMiddleBinding.tvClean.text = petHomeEntity?.healthPercent
        }
    }

    /**
     * Works like refreshPetSmall, but with the big-size placeholder, background drawable and
     * binding.
     */
    private fun refreshPetBig() {
        if (petHomeEntity == null) {
            petBigBinding.holderImg.visibility = View.VISIBLE
            petBigBinding.rlContainer.visibility = View.GONE
            petBigBinding.holderImg.setImageResource(R.drawable.img_wgt_pet_big)
        } else {
            petBigBinding.holderImg.visibility = View.GONE
            petBigBinding.rlContainer.visibility = View.VISIBLE
            petBigBinding.rlContainer.setBackgroundResource(R.drawable.bg_widget_pet_home_big)

            //宠物图片
            val petDefImg: Int = petHomeEntity?.petIsSelected?.getPetDefImg() ?: -1
            if (petDefImg != -1) {
                Glide.with(context).load(petDefImg).into(petBigBinding.ivPet)
            }
            //显示
            petBigBinding.tvFood.text = petHomeEntity?.foodPercent
            petBigBinding.tvWater.text = petHomeEntity?.waterPercent
            petBigBinding.tvClean.text = petHomeEntity?.healthPercent
        }
    }

    /**
     * Requires the view's context to be an Activity. Any other context makes the cast below throw
     * ClassCastException.
     */
    private fun refreshStateSmall() {
        if (widgetFriendEntity == null) {
            // No head URL is passed here, and BitmapUtil.defHead is supplied as the default head
            // image.
            BitmapUtil.loadCircle(context as Activity, null, null, 2.0f, "#ffffff",
                stateSmallBinding.ivHeadIcon, BitmapUtil.defHead)
            stateSmallBinding.ivState.setImageResource(R.drawable.img_widget_no_friend)
            // INVISIBLE rather than GONE keeps the mood icon's space, so the other views do not
            // shift when there is no friend.
            stateSmallBinding.ivMood.visibility = View.INVISIBLE
        } else {
            // Made visible again because the "no friend" branch of an earlier refresh may have
            // hidden it.
            stateSmallBinding.ivMood.visibility = View.VISIBLE

            BitmapUtil.loadCircle(context as Activity, widgetFriendEntity?.headUrl, null, 2.0f, "#ffffff",
                stateSmallBinding.ivHeadIcon, BitmapUtil.defHead)
            Glide.with(context).load(widgetFriendEntity?.moodUrl ?: "").into(stateSmallBinding.ivMood)

            val stateUrl = widgetFriendEntity?.stateUrl
            // A null URL and an empty URL both show the "no state" drawable. That is distinct from
            // the "no friend" drawable used when the whole entity is null.
            if (stateUrl.isNullOrEmpty()){
                stateSmallBinding.ivState.setImageResource(R.drawable.img_widget_no_state)
            }else{
                //状态图标
                Glide.with(context).load(stateUrl).into(stateSmallBinding.ivState)
            }
        }

    }

    /**
     * Same flow as refreshStateSmall, plus name and state texts.
     */
    private fun refreshStateMiddle() {
        if (widgetFriendEntity == null) {
            BitmapUtil.loadCircle(context as Activity, null, null, 2.0f, "#ffffff",
                stateMiddleBinding.ivHeadIcon, BitmapUtil.defHead)
            stateMiddleBinding.ivState.setImageResource(R.drawable.img_widget_no_friend)
            stateMiddleBinding.ivMood.visibility = View.INVISIBLE
            // The texts are cleared explicitly, because otherwise the previous friend's name and
            // state would stay on screen.
            stateMiddleBinding.tvName.text = ""
            stateMiddleBinding.tvState.text = ""
        } else {
            stateMiddleBinding.ivMood.visibility = View.VISIBLE

            BitmapUtil.loadCircle(context as Activity, widgetFriendEntity?.headUrl, null, 2.0f, "#ffffff",
                stateMiddleBinding.ivHeadIcon, BitmapUtil.defHead)
            // Null name or state values from the entity show as empty text.
            stateMiddleBinding.tvName.text = widgetFriendEntity?.friendName
            stateMiddleBinding.tvState.text = widgetFriendEntity?.stateName
            Glide.with(context).load(widgetFriendEntity?.moodUrl ?: "").into(stateMiddleBinding.ivMood)

            val stateUrl = widgetFriendEntity?.stateUrl
            if (stateUrl.isNullOrEmpty()){
                stateMiddleBinding.ivState.setImageResource(R.drawable.img_widget_no_state)
            }else{
                //状态图标
                Glide.with(context).load(stateUrl).into(stateMiddleBinding.ivState)
            }
        }
    }

    /**
     * Same flow as refreshStateMiddle, on the big binding.
     */
    private fun refreshStateBig() {
        if (widgetFriendEntity == null) {
            BitmapUtil.loadCircle(context as Activity, null, null, 2.0f, "#ffffff", stateBigBinding.ivHeadIcon, BitmapUtil.defHead)
            stateBigBinding.ivState.setImageResource(R.drawable.img_widget_no_friend)
            stateBigBinding.ivMood.visibility = View.INVISIBLE
            stateBigBinding.tvName.text = ""
            stateBigBinding.tvState.text = ""
        } else {
            stateBigBinding.ivMood.visibility = View.VISIBLE

            BitmapUtil.loadCircle(context as Activity, widgetFriendEntity?.headUrl, null, 2.0f, "#ffffff",
                stateBigBinding.ivHeadIcon, BitmapUtil.defHead)
            stateBigBinding.tvName.text = widgetFriendEntity?.friendName
            stateBigBinding.tvState.text = widgetFriendEntity?.stateName
            //加载表情
            Glide.with(context).load(widgetFriendEntity?.moodUrl ?: "").into(stateBigBinding.ivMood)
            // Checked the same way as in the smaller sizes: null or empty gives the "no state"
            // drawable, and anything else is loaded with Glide.
            val stateUrl = widgetFriendEntity?.stateUrl

            if (stateUrl.isNullOrEmpty()){
                //状态图标
                stateBigBinding.ivState.setImageResource(R.drawable.img_widget_no_state)
            }else{
                //状态图标
                Glide.with(context).load(stateUrl).into(stateBigBinding.ivState)
            }
        }
    }


}
