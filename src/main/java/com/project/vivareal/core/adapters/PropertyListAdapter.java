/*
 * Presents a paged list of properties in a RecyclerView, mixed with optional extra cards: a
 * header, a promotion header and a recommendations card at the top, a filter card at adapter
 * position 9, a nearby-expansion card after mListingsCount properties, and a footer or loading
 * card at the end. getItemCount, getItemViewType and getPropertyAdapterPosition all derive the
 * layout from the same flags, lists and counts, so they must agree for every position. The setters
 * and list methods here do not notify the RecyclerView, so callers notify after changing them.
 * Bound property cards can get a nearby public transport text, and attached cards report analytics
 * impressions.
 */
package com.project.vivareal.core.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.maps.android.SphericalUtil;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.FavoriteClickListener;
import com.project.vivareal.core.common.FileReader;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.databinding.AdapterNearbyExpansionBinding;
import com.project.vivareal.core.ui.holders.CardNearbyExpansionViewHolder;
import com.project.vivareal.core.ui.holders.FilterViewHolder;
import com.project.vivareal.core.ui.holders.HeaderViewHolder;
import com.project.vivareal.core.ui.holders.LoadingViewHolder;
import com.project.vivareal.core.ui.holders.PromotionHeaderViewHolder;
import com.project.vivareal.core.ui.holders.PropertyItemHolder;
import com.project.vivareal.core.ui.holders.RecommendationsViewHolder;
import com.project.vivareal.core.ui.views.SimilarListingsView;
import com.project.vivareal.pojos.DistanceBetween;
import com.project.vivareal.pojos.Pagination;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PublicTransport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PropertyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The filter card is shown only while the header is visible and at least this many properties
   * are loaded.
   */
  public static final int MINIMUM_TO_SHOW_FILTER = 11;

  /**
   * View type ids returned by getItemViewType and switched on when creating and binding holders;
   * any value not matched there is created as a property card.
   */
  public static final int VIEW_TYPE_PROPERTY_CARD = 0;
  public static final int VIEW_TYPE_FILTER_CARD = 1;
  public static final int VIEW_TYPE_HEADER_CARD = 2;
  public static final int VIEW_TYPE_FOOTER_CARD = 3;
  public static final int VIEW_TYPE_LOADING_CARD = 4;
  public static final int VIEW_TYPE_PROMOTION_HEADER = 5;
  public static final int VIEW_TYPE_RECOMMENDATIONS_CARD = 6;
  public static final int VIEW_TYPE_NEARBY_INDEX = 7;

  /**
   * Count set by setListingCount; while mMixCount is positive it places the nearby card at adapter
   * position mListingsCount plus the number of top cards, and it is also passed to the header and
   * nearby cards.
   */
  public int mListingsCount;
  public int mMixCount;

  public boolean isHeaderVisible;
  public boolean isLoading;

  public ArrayList<Object> mList = new ArrayList<>();
  public ArrayList<Property> mPropertyList = new ArrayList<>();
  public ArrayList<Property> mRecommendationList = new ArrayList<>();

  public Pagination mPagination;

  public boolean showDistanceToPublicTransport;
  public List<PublicTransport> publicTransports;

  public String mScreenSource;
  public FragmentActivity mActivity;
  public View.OnClickListener mOnFilterClickListener;
  /**
   * Properties keyed by property id, filled by addOrRemoveBookmark so contact details carry over
   * to a newer object for the same id.
   */
  public Map<String, Property> contactedSaved = new HashMap<>();

  public FavoriteClickListener favoriteClickListener;
  public String businessId;
  public boolean clickablePromotionHeader;

  public boolean hasPromotionHeader;
  public int promotionsCount = 0;
  public PromotionHeaderViewHolder.PromotionHeaderListener mPromotionHeaderClickListener;

  /**
   * Koin lazy injection, resolved on the first getValue call; the SystemPreferences one is already
   * resolved in the constructor.
   */
  public Lazy<IAnalyticsManager> analyticsManagerLazy = KoinJavaComponent.inject(IAnalyticsManager.class);

  public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);

  public String mRecommenderType;
  public String mRecommenderVersion;
  public boolean hasEnded;

  /**
   * Delegates to the three-argument constructor first, so mScreenSource is set before it is read;
   * screenSource must not be null because equals is called on it. Public transports are loaded
   * only for "listScreen" with the flag set; otherwise publicTransports stays null and no distance
   * text is built.
   */
  public PropertyListAdapter(FragmentActivity activity, String screenSource,  boolean clickablePromotionHeader,
                             boolean showDistanceToPublicTransport, FavoriteClickListener favoriteClickListener) {
    this(activity, screenSource,  favoriteClickListener);
    this.clickablePromotionHeader = clickablePromotionHeader;
    if(mScreenSource.equals("listScreen") && showDistanceToPublicTransport){
      this.showDistanceToPublicTransport = true;
      List<PublicTransport> publicTransports = FileReader.INSTANCE.getPublicTransports(activity);
      this.publicTransports = publicTransports;
    }
  }

  /**
   * Reads the business id once from the saved current filter; setBusinessId replaces it later, and
   * it is passed to every property and recommendations bind.
   */
  public PropertyListAdapter(FragmentActivity activity, String screenSource, final FavoriteClickListener favoriteClickListener){
    this.favoriteClickListener = favoriteClickListener;
    this.mActivity = activity;
    this.mScreenSource = screenSource;
    this.businessId = systemPreferencesLazy.getValue().loadCurrentFilter().getBusinessId();
  }

  /**
   * Stores the property under its id; if an entry already exists, its contacted flag, feedback
   * flag, contact date and lead id are first copied onto the incoming object, so the new object
   * keeps them when it replaces the old one.
   */
  public void addOrRemoveBookmark(Property property) {
    Property contactedProperty = contactedSaved.get(property.getPropertyId());
    if (contactedProperty != null) {
      property.setContacted(contactedProperty.isContacted());
      property.setFeedbackGiven(contactedProperty.isFeedbackGiven());
      property.setContactDate(contactedProperty.getContactDate());
      property.setLeadId(contactedProperty.getLeadId());
    }

    contactedSaved.put(property.getPropertyId(), property);
  }

  /**
   * Resets properties and both counts but keeps recommendations, flags and pagination; with no
   * properties getItemCount is 0, so no extra card shows until properties are added again.
   */
  public void clear(){
    mPropertyList.clear();
    mMixCount = 0;
    mListingsCount = 0;
  }

  public void addPropertyList(List<Property> responseList) {
    mPropertyList.addAll(responseList);
  }

  public void addRecommendationList(final List<Property> mRecommendationList) {
    this.mRecommendationList.addAll(mRecommendationList);
  }

  public void clearRecommendations(){
    mRecommendationList.clear();
  }

  /**
   * Returns null for any non-property position and when the mapped index is past the end of
   * mPropertyList; onBindViewHolder logs an analytics event in that case.
   */
  public Property getItem(int position) {
    if(getItemViewType(position) != VIEW_TYPE_PROPERTY_CARD) return null;
    return mPropertyList.size() > getPropertyAdapterPosition(position) ? mPropertyList.get(getPropertyAdapterPosition(position)) : null;
  }

  /**
   * Maps an adapter position to an index in mPropertyList by stepping back over each card that can
   * precede it. With only the header visible and 20 properties, position 10 minus 1 for the header
   * is 9, minus 1 more for being past the filter card gives index 8. With the header, mMixCount 3
   * and mListingsCount 5, position 7 gives 6, and since 6 is past 5 the nearby card is skipped
   * too, giving 5.
   */
  public int getPropertyAdapterPosition(int position){
    int adapterPosition = position;

    if(hasHeader()) adapterPosition--;
    if(hasPromotionHeader) adapterPosition--;
    if(mRecommendationList.size() > 0) adapterPosition--;
    // Compares the raw position, not the partly adjusted one, with the filter card position.
    if(hasFilterCard() && position > getFilterCardPosition()) adapterPosition--;
    if(mMixCount > 0 && adapterPosition > mListingsCount) adapterPosition--;

    return adapterPosition;
  }

  /**
   * Goes from a property index to an adapter position by adding one per card; the nearby card is
   * counted whenever mMixCount is positive, whatever the index.
   */
  public int getItemPosition(int position){
    int itemPosition = position;

    if(hasHeader()) itemPosition++;
    if(hasPromotionHeader) itemPosition++;
    if(mRecommendationList.size() > 0) itemPosition++;
    if(hasFilterCard() && itemPosition >= getFilterCardPosition()) itemPosition++;
    if(mMixCount > 0) itemPosition++;

    return itemPosition;
  }

  /**
   * Fixed adapter position of the filter card, whatever number of top cards precede it.
   */
  public int getFilterCardPosition() {
    return 9;
  }

  public boolean hasFilterCard() {
    return isHeaderVisible && mPropertyList.size() >= MINIMUM_TO_SHOW_FILTER;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    RecyclerView.ViewHolder viewHolder;
    // Filter and footer cards share FilterViewHolder, told apart by the tag string; property
    // holders receive mPagination as it is when the holder is created.
    switch (viewType) {
      case VIEW_TYPE_FILTER_CARD -> {
        View filterCard = layoutInflater.inflate(R.layout.property_filter_list_item, parent, false);
        viewHolder = new FilterViewHolder(filterCard, mActivity, "midListButton");
      }
      case VIEW_TYPE_HEADER_CARD -> viewHolder = new HeaderViewHolder(mActivity);
      case VIEW_TYPE_FOOTER_CARD -> {
        View footerCard = layoutInflater.inflate(R.layout.property_listview_footer, parent, false);
        viewHolder = new FilterViewHolder(footerCard, mActivity, "footerButton");
      }
      case VIEW_TYPE_LOADING_CARD -> viewHolder = new LoadingViewHolder(mActivity, parent);
      case VIEW_TYPE_PROMOTION_HEADER -> viewHolder = new PromotionHeaderViewHolder(mActivity, mPromotionHeaderClickListener);
      case VIEW_TYPE_RECOMMENDATIONS_CARD -> viewHolder = new RecommendationsViewHolder(new SimilarListingsView(parent.getContext()));
      case VIEW_TYPE_NEARBY_INDEX -> viewHolder = new CardNearbyExpansionViewHolder(AdapterNearbyExpansionBinding.inflate(layoutInflater, parent, false));
      default -> {
        View view = layoutInflater.inflate(R.layout.property_list_item, parent, false);
        viewHolder = new PropertyItemHolder(
                view,
                mActivity,
                this,
                mScreenSource,
                showDistanceToPublicTransport,
                mPagination,
                favoriteClickListener);
      }
    }

    return viewHolder;
  }

  @Override
  public void onViewAttachedToWindow ( RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);

    // Only property cards report impressions, with their index in mPropertyList rather than the
    // adapter position, and only on "listScreen" and "savedPropList"; the animation restart runs
    // for every attached property card.
    if(holder instanceof PropertyItemHolder) {
      PropertyItemHolder propertyItemHolder = (PropertyItemHolder) holder;
      Property property = propertyItemHolder.getProperty();
      int itemPosition = getPropertyAdapterPosition(propertyItemHolder.getAdapterPosition());

      if (property != null) {
        if ("listScreen".equals(mScreenSource)) {
          analyticsManagerLazy.getValue().addPropertyEEImpression(property, itemPosition, "Result Page");
        } else if ("savedPropList".equals(mScreenSource)) {
          analyticsManagerLazy.getValue().addPropertyEEImpression(property, itemPosition, "Favorites Page");
        }
      }

      propertyItemHolder.restartAnimationIfNecessary();
    }
  }

  @Override
  public long getItemId(int position) {
    // The id equals the position, so an id follows the slot, not the property in it.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Top cards are listed in the order header, promotion header, recommendations; a position
    // below their count maps straight to one of them.
    ArrayList<Integer> listTypes = new ArrayList<>();
    if(hasHeader()) listTypes.add(VIEW_TYPE_HEADER_CARD);
    if(hasPromotionHeader) listTypes.add(VIEW_TYPE_PROMOTION_HEADER);
    if(mRecommendationList.size() > 0) listTypes.add(VIEW_TYPE_RECOMMENDATIONS_CARD);

    if(position < listTypes.size()){
      return listTypes.get(position);
    }
    // The checks run in order, so the filter card wins over the footer when both fall on position
    // 9, and the footer slot wins over the nearby card.
    if (hasFilterCard() && position == getFilterCardPosition()) {
      return VIEW_TYPE_FILTER_CARD;
    }
    // The last position is the loading card while isLoading is true and the footer otherwise; it
    // exists while loading or while the header is visible.
    if (hasFooter() && position == getItemCount() - 1) {
      if (isLoading) {
        return VIEW_TYPE_LOADING_CARD;
      }
      return VIEW_TYPE_FOOTER_CARD;
    }
    // The nearby card follows the top cards and mListingsCount further positions; position 0 is
    // never the nearby card.
    if(0 < position && mMixCount > 0 && position == mListingsCount + listTypes.size()){
      return VIEW_TYPE_NEARBY_INDEX;
    }
    return VIEW_TYPE_PROPERTY_CARD;
  }

  @Override
  public int getItemCount() {
    // With no properties the count stays 0 and no extra card is shown; otherwise each present
    // extra adds one.
    int count = mPropertyList.size();

    if(mPropertyList.size() > 0) {
      if (hasHeader()) count++;
      if (hasFilterCard()) count++;
      if (hasFooter()) count++;
      if (hasPromotionHeader) count++;
      if (mRecommendationList.size() > 0) count++;
      if (mMixCount > 0) count++;
    }

    return count;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Filter, footer and loading cards need no per-position data.
    int itemViewType = getItemViewType(position);
    switch (itemViewType) {
      case VIEW_TYPE_FILTER_CARD:
      case VIEW_TYPE_FOOTER_CARD:
      case VIEW_TYPE_LOADING_CARD:
        break;
      case VIEW_TYPE_HEADER_CARD:
        ((HeaderViewHolder) holder).bind(mListingsCount, mPropertyList.size(), isLoading);
        break;
      case VIEW_TYPE_PROMOTION_HEADER:
        PromotionHeaderViewHolder promotionHeaderViewHolder = (PromotionHeaderViewHolder) holder;
        promotionHeaderViewHolder.bind(clickablePromotionHeader, promotionsCount);
        // Animations start again on every bind of the promotion header.
        promotionHeaderViewHolder.startAnimations();
        break;
      case VIEW_TYPE_RECOMMENDATIONS_CARD:
        ((RecommendationsViewHolder) holder).bind(mRecommendationList, businessId, mRecommenderType, mRecommenderVersion);
        break;
      case VIEW_TYPE_NEARBY_INDEX:
        CardNearbyExpansionViewHolder cardNearbyExpansionViewHolder = (CardNearbyExpansionViewHolder) holder;

        // The listener is read at click time, so a later setNewSearch reaches cards that are
        // already bound.
        cardNearbyExpansionViewHolder.setup(mListingsCount, mMixCount, view -> {
          if(mOnFilterClickListener != null){
            mOnFilterClickListener.onClick(view);
          }
        });
        break;
      default:
        Property property = getItem(position);

        // Transport distance is worked out only when enabled and the location precision is
        // "ROOFTOP"; otherwise null is passed to the holder.
        if(property != null){
          String[] distanceFromPublicTransport = null;
          if (showDistanceToPublicTransport && "ROOFTOP".equals(property.getPrecisionOfLocation())) {
            Context context = holder.itemView.getContext();
            distanceFromPublicTransport = getDistanceFromPublicTransport(context, getItem(position));
          }
          ((PropertyItemHolder) holder).bind(property, property, businessId, distanceFromPublicTransport, mPagination);
        } else {
          // When getItem returns null at a property position, the counts and flags behind the
          // position mapping are sent as an analytics event and the holder is not bound.
          final int propertySize = mPropertyList.size();
          final int adapterItemPosition = getPropertyAdapterPosition(position);
          final boolean hasHeader = hasHeader();

          final boolean hasFooter = hasFooter();
          final boolean hasPromotionHeader = this.hasPromotionHeader;
          final int recommendationListSize = mRecommendationList.size();

          final Bundle bundle = new Bundle();
          bundle.putString("PropertyEvent",
              "PropertyListAdapter - List Size: " + propertySize + "; " +
              "Item View Type: " + itemViewType + "; " +
              "Item Position: " + position + "; " +
              "Adapter item position: " + adapterItemPosition + "; " +
              "has header: " + hasHeader + "; " +
              "has footer: " + hasFooter + "; " +
              "has promotion header: " + hasPromotionHeader + "; " +
              "recommentadion list size: " + recommendationListSize + "; ");
          FirebaseAnalytics.getInstance(mActivity).logEvent("PropertyListAdapterBug", bundle);
        }
        break;
    }
  }

  public void setHasPromotionHeader(boolean hasPromotionHeader) {
    this.hasPromotionHeader = hasPromotionHeader;
  }

  private boolean hasFooter() {
    // The footer slot exists while loading or while the header is visible, so toggling either
    // changes getItemCount.
    return isLoading() || isHeaderVisible;
  }

  public int getMixCount() {
    return mMixCount;
  }

  public void setMixCount(int mixCount) {
    this.mMixCount = mixCount;
  }

  public void setListingCount(int listingsCount){
    this.mListingsCount = listingsCount;
  }

  public int getListingsCount(){
    return this.mListingsCount;
  }

  public int getTotalCount(){
    // Sum of the nearby count and the listings count.
    return this.mMixCount + mListingsCount;
  }

  public Pagination getPagination() {
    return mPagination;
  }

  public void setPagination(Pagination pagination) {
    mPagination = pagination;
  }

  public boolean hasHeader() {
    return isHeaderVisible;
  }

  public void setNewSearch(View.OnClickListener onClickListener) {
    mOnFilterClickListener = onClickListener;
  }

  public void setLoading(final boolean isLoading){
    this.isLoading = isLoading;
  }

  public boolean isLoading(){
    return this.isLoading;
  }

  /**
   * Controls the header, the filter card and the footer together.
   */
  public void seHeaderVisibility(final boolean isHeaderVisible){
    this.isHeaderVisible = isHeaderVisible;
  }

  public ArrayList<Property> getPropertyList() {
    return mPropertyList;
  }

  public boolean isEmpty() {
    return mPropertyList.size() == 0;
  }

  public void setOnPromotionClickListener(PromotionHeaderViewHolder.PromotionHeaderListener listener) {
    mPromotionHeaderClickListener = listener;
  }

  public void setPromotionsCount(int count) {
    this.promotionsCount = count;
  }

  public void setRecommenderType(final String recommenderType){
    this.mRecommenderType = recommenderType;
  }

  public void setRecommenderVersion(final String recommenderVersion){
    this.mRecommenderVersion = recommenderVersion;
  }

  public void setBusinessId(String businessId) {
    this.businessId = businessId;
  }

  public boolean hasEnded() {
    return hasEnded;
  }

  public void setEnded(boolean ended) {
    this.hasEnded = ended;
  }

  /**
   * Converts metres to whole minutes by flooring distance times 1.15 times 0.81 over 60; 1000 m
   * gives 931.5 / 60 = 15.5, so 15, and 1100 m gives 17.
   */
  private int transformDistanceFromMetersToWalkingMinutes(double distance){
    return (int) (Math.floor(distance * 1.15 * 0.81 / 60));

  }

  /**
   * Among the loaded public transports within 1500 m of the property by spherical distance, takes
   * the first after sorting, turns its distance into minutes and returns the full and short texts
   * only if that is at most 15; otherwise returns null, as with no transports, none in range, or
   * 1100 m giving 17 minutes.
   */
  private String[] getDistanceFromPublicTransport(Context context, Property property) {
    if (this.publicTransports != null) {
      List<DistanceBetween> listDistanceFromPublicTransports = new ArrayList<>();

      LatLng location = new LatLng(property.getLatitude(), property.getLongitude());
      DistanceBetween distanceBetween;
      for (PublicTransport publicTransport : this.publicTransports) {
        LatLng from = new LatLng(publicTransport.getLatitude(), publicTransport.getLongitude());
        double distance = SphericalUtil.computeDistanceBetween(location, from);
        if (distance <= 1500) {
          distanceBetween = new DistanceBetween(publicTransport.getName(), distance, from.latitude, from.longitude, publicTransport.getType());
          listDistanceFromPublicTransports.add(distanceBetween);
        }
      }

      if (listDistanceFromPublicTransports.size() > 0) {

        // Sorts by the reverse of DistanceBetween's own compareTo, and the element at index 0 is
        // the one used.
        Collections.sort(listDistanceFromPublicTransports, (o1, o2) -> {
          return o2.compareTo(o1);
        });

        DistanceBetween distanceFromPublicTransport = listDistanceFromPublicTransports.get(0);
        final int time = transformDistanceFromMetersToWalkingMinutes(distanceFromPublicTransport.getDistance());

        if (time <= 15) {
          // The plural form is chosen by time, and time is also filled into the text.
          String quantity = context.getResources().getQuantityString(R.plurals.minute, time, time);
          String name = distanceFromPublicTransport.getName();
          PublicTransport.Type type = distanceFromPublicTransport.getType();
          String fullDescription = getDistanceBetweenDescription(type.getFullDescription(), name, quantity);
          String shortDescription = getDistanceBetweenDescriptionAndLocation(type.getShortDescription(), name, distanceFromPublicTransport.getLatitude(), distanceFromPublicTransport.getLongitude());

          return new String[]{fullDescription, shortDescription};
        }
      }

    }

    return null;

  }

  /**
   * Full text: the minutes text, the type's full description and the name, separated by spaces.
   */
  private String getDistanceBetweenDescription(String type, String name, String distance) {
    return String.format(Locale.getDefault(), "%s %s %s", distance, type, name);
  }

  /**
   * Short text: the type's short description, then name, latitude and longitude joined by commas,
   * with a trailing space.
   */
  private String getDistanceBetweenDescriptionAndLocation(String type, String name, double latitude, double longitude) {
    return String.format(Locale.getDefault(), "%s %s,%s,%s ", type, name, latitude, longitude);
  }
}
