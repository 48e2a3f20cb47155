/*
 * Receives the newly snapped adapter position, which may be RecyclerView.NO_POSITION.
 */
package uk.co.eldavan.base.view.crv;

public interface OnSnapPositionChangeListener {
    void onSnapPositionChange(int position);
}
