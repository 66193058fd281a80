/*
 * Shows temples on a 2D AMap map. On create it binds views, makes itself the map's location source
 * and fetches a default "lng,lat" in the background, which is passed to TempleListPresenter. The
 * map then calls activate, which starts a one-fix, battery-saving location request when permission
 * allows. onLocationChanged forwards good fixes to the map and, until a first list has arrived,
 * asks for temples near the fix. The view callbacks redraw markers that carry their TempleBean, so
 * tapping a marker opens TemplePageActivity. A keyboard search goes through TempleSearchPresenter,
 * and cancel restores the presenter's last list.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.master.activity.TemplePageActivity;
import britenex.buddha.master.interf.ITempleListV;
import britenex.buddha.master.interf.ITempleSearchListV;
import britenex.buddha.master.presenter.TempleListPresenter;
import britenex.buddha.master.presenter.TempleSearchPresenter;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.view.BubbleView;
import britenex.buddha.view.EditTextWithDel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 寺院地图
 */
public class TempleMapFragment extends BaseActivity implements LocationSource, AMapLocationListener, ITempleListV, ITempleSearchListV {
	/**
	 * Request code passed to requestPermissions in requestLocationPermission for the
	 * coarse-location request.
	 */
	public final static int LOCATION_REQUEST_CODE = 10001;

	//View
	private AMap aMap;
	@Bind( R.id.mapview )
	MapView mMapView;
	//定位需要的声明
	private AMapLocationClient locationClient;//定位发起端
	private AMapLocationClientOption locationOption;//定位参数
	/**
	 * Set by the map in activate and cleared in deactivate; onLocationChanged forwards fixes only
	 * while it is non-null.
	 */
	private OnLocationChangedListener locationChangedListener;//定位结果
	private ConnectionChangeReceiver connectionReceiver;
	private MyLocationStyle myLocationStyle;

	//Presenter
	private TempleListPresenter listPresenter;
	private TempleSearchPresenter searchPresenter;

	//界面控件
	@Bind( R.id.app_search_title_layout )
	RelativeLayout mAppSearchTitleLayout;
	@Bind( R.id.tip_tv )
	TextView mErrorTv;
	@Bind( R.id.tip_close_btn )
	ImageView mErrorCloseBtn;
	@Bind( R.id.tip_layout )
	RelativeLayout mErrorLayout;
	private LocationManager locationManager;
	@Bind( R.id.search_edit )
	EditTextWithDel mSearchEdit;
	@Bind( R.id.cancel_btn )
	TextView mCancelBtn;
	private static final int FINE_LOCATION_REQUEST_CODE = 1;
	@Bind( R.id.search_title_view )
	View mTitleView;
	@Bind( R.id.search_title_views )
	View searchTitleViews;
	@Bind( R.id.search_clear )
	ImageView mSearchClear;
	@Bind( R.id.search_title_back )
	LinearLayout mSearchTitleBack;

	private AMapLocation lastLocation;
	/**
	 * Becomes true on the first showTempleList. After that, location fixes stop requesting nearby
	 * temples, so a list loaded from the default location or an event is not replaced by a later
	 * fix.
	 */
	private boolean templesLoaded = false;
	private boolean locationRequested = false;
	/**
	 * Kept so onDestroy can cancel the default-location request.
	 */
	private AsyncTask locationTask;
	private LocationPresenter locationPresenter = null;

	/**
	 * Must run after ButterKnife.bind because it reads mMapView, and before initEvent, which uses
	 * aMap and searchPresenter.
	 */
	private void initData() {
		searchPresenter = new TempleSearchPresenter( this, this );
		listPresenter = new TempleListPresenter( this, this );
		if ( aMap == null ) {
			aMap = mMapView.getMap();
		}
		myLocationStyle = new MyLocationStyle();
		aMap.setMyLocationStyle( myLocationStyle );
		aMap.getUiSettings().setMyLocationButtonEnabled( true );
		// With this object as the location source, enabling my-location on the next line makes the
		// map call activate.
		aMap.setLocationSource( this );
		aMap.setMyLocationEnabled( true );
		aMap.getUiSettings().setCompassEnabled( true );
		aMap.getUiSettings().setZoomControlsEnabled( true );
		// Runs GetSystemLocation on a new cached thread pool instead of AsyncTask's serial
		// executor; its result comes back on the main thread in onPostExecute.
		locationTask = new GetSystemLocation().executeOnExecutor( Executors.newCachedThreadPool() );
	}

	private void initEvent() {
		mSearchEdit.addTextChangedListener( new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {
			}

			@Override
			public void afterTextChanged( Editable s ) {
			}
		} );
		// The text watcher above does nothing; a search runs only from the keyboard's search
		// action.
		mSearchEdit.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
				// Only the search action is consumed; true is returned even for blank input, and
				// an exception falls through to false.
				if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
					try {
						String str = mSearchEdit.getText().toString().trim();
						// Whitespace-only input trims to an empty string, so typing "  " starts no
						// search and leaves the cancel button hidden.
						if ( !TextUtils.isEmpty( str ) && str.length() > 0 ) {
							searchPresenter.searchTemple( str );
							mCancelBtn.setVisibility( View.VISIBLE );
						}
						return true;
					} catch ( Exception e ) {
						ExCatch.catchUpLoad( e );
					}
				}
				return false;
			}
		} );
		aMap.setOnMarkerClickListener( new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick( Marker marker ) {
				// The object comes from addMarkers. A marker with no TempleBean or an empty title
				// returns false, which leaves the tap to the map's default marker handling.
				TempleBean templeBean = (TempleBean) marker.getObject();
				if ( templeBean != null && !TextUtils.isEmpty( templeBean.getTitle() ) ) {
					startActivity( new Intent( TempleMapFragment.this, TemplePageActivity.class ).putExtra( "temple_page_bean", templeBean ) );
					return true;
				}
				return false;
			}
		} );
	}

	private void initView() {
		try {
			mCancelBtn.setVisibility( View.GONE );
			mSearchTitleBack.setVisibility( View.VISIBLE );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Each marker takes its position from lat/lon, draws its title into a bubble icon through
	 * createMarkerIcon, and keeps its TempleBean as the object the click handler reads. A null
	 * list or a bad entry throws into the catch, and any markers already added stay on the map.
	 */
	private void addMarkers( List< TempleBean > list ) {
		try {
			for ( int i = 0; i < list.size(); i++ ) {
				TempleBean albumBean = list.get( i );

				MarkerOptions markerOptions = new MarkerOptions();
				LatLng latLng = new LatLng( albumBean.getLat(), albumBean.getLon() );
				markerOptions.position( latLng );
				markerOptions.title( list.get( i ).getTitle() );
				markerOptions.draggable( false );
				markerOptions.icon( BitmapDescriptorFactory.defaultMarker() );
				// Replaces the default icon set on the previous line, so only the bubble icon is
				// shown.
				markerOptions.icon( createMarkerIcon( list.get( i ).getTitle() ) );
				markerOptions.visible( true );
				Marker marker = aMap.addMarker( markerOptions );
				marker.setObject( list.get( i ) );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing once locationClient exists. Below API 23 there is no runtime permission to ask
	 * for, so location starts at once.
	 */
	private void requestLocationPermission() {
		if ( locationClient == null ) {
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
				String[] permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
				if ( ContextCompat.checkSelfPermission( this, permissions[ 0 ] ) != PackageManager.PERMISSION_GRANTED ) {
					requestPermissions( permissions, LOCATION_REQUEST_CODE );
				} else {
					locationRequested = true;
					startLocation();
				}
			} else {
				locationRequested = true;
				startLocation();
			}
		}
	}

	private void hideErrorLayout( boolean fromError ) {
		try {
			if ( mErrorLayout != null ) {
				mErrorLayout.setVisibility( View.GONE );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the smallest box that contains every temple. If an entry throws, the box is built
	 * from the points included before it.
	 */
	private LatLngBounds buildBounds( List< TempleBean > list ) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		try {
			for ( int i = 0; i < list.size(); i++ ) {
				builder.include( new LatLng( list.get( i ).getLat(), list.get( i ).getLon() ) );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return builder.build();
	}

	private void registerConnectionReceiver() {
		IntentFilter connectionFilter = new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION );
		connectionReceiver = new ConnectionChangeReceiver();
		registerReceiver( connectionReceiver, connectionFilter );
	}

	/**
	 * The positive button opens the system location-source settings, where location services are
	 * switched on, not the app's permission page.
	 */
	private void showPermissionDialog() {
		new AlertDialog.Builder( this ).setTitle( "权限缺失" )
				.setMessage( "定位权限未授权,可能会造成某些功能无法使用，请点击 设置->权限,勾选定位权限" )
				.setPositiveButton( "设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which ) {

						Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
						startActivityForResult( intent, 0 ); // 此为设置完成后返回到获取界面
					}
				} )
				.setNeutralButton( "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which ) {
						dialog.dismiss();
					}
				} ).show();
	}

	/**
	 * GCPermission's callback starts location only when the check reports true; a denial leaves
	 * locationClient null.
	 */
	private void requestFineLocation() {
		GCPermission.getInstance().checkPermissions( this, new GCPermissionCall() {
			@Override
			public void onPermissionResult( boolean result ) {
				if ( result ) {
					startLocation();
				}
			}
		}, Manifest.permission.ACCESS_FINE_LOCATION );

	}

	/**
	 * Takes longitude first, the same order requestTempleList uses.
	 */
	private void loadNearbyTemples( double lng, double lat ) {
		if ( listPresenter != null ) {
			listPresenter.requestTempleList( lng, lat );
		}
	}

	private void showError( String error, boolean showSetting ) {
		try {
			mErrorLayout.setVisibility( View.GONE );
			if ( !TextUtils.isEmpty( error ) ) {
				mErrorTv.setText( error );
			} else {
				mErrorTv.setText( "" );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a fresh client in Battery_Saving mode, set to deliver a single latest fix to
	 * onLocationChanged through this listener.
	 */
	private void startLocation() {
		//初始化定位
		locationClient = new AMapLocationClient( this );
		//初始化定位参数
		locationOption = new AMapLocationClientOption();
		//设置定位监听
		locationClient.setLocationListener( this );
		//设置定位模式为低功耗模式Battery_Saving
		locationOption.setLocationMode( AMapLocationClientOption.AMapLocationMode.Battery_Saving );
		//只定位一次
		locationOption.setOnceLocationLatest( true );
		//设置定位参数
		locationClient.setLocationOption( locationOption );
		locationClient.startLocation();
	}

	@Override
	public void showNetworkError() {
		try {
			showError( getString( R.string.net_work_error ), false );
			if ( aMap != null ) {
				aMap.clear();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * The listener is stored first so that a fix arriving later is forwarded. With coarse
	 * permission granted, location starts at once; otherwise fine-location permission is requested
	 * through GCPermission, which starts location on success.
	 */
	@Override
	public void activate( OnLocationChangedListener listener ) {
		try {
			this.locationChangedListener = listener;
			if ( locationClient == null ) {
				if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
					startLocation();
				} else {
					String[] permissions = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
					if ( ContextCompat.checkSelfPermission( this, permissions[ 0 ] ) == PackageManager.PERMISSION_GRANTED ) {
						startLocation();
					} else {
						requestFineLocation();
					}
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears all earlier markers and turns the my-location dot back on, since search results turn
	 * it off. It then adds markers and animates to fit them with 10 pixels of padding; hasMore is
	 * not read.
	 */
	@Override
	public void showTempleList( List< TempleBean > templeBeans, boolean hasMore ) {
		try {
			if ( !templesLoaded ) {
				templesLoaded = true;
			}
			aMap.clear();
			myLocationStyle.showMyLocation( true );
			aMap.setMyLocationStyle( myLocationStyle );
			addMarkers( templeBeans );
			LatLngBounds bounds = buildBounds( templeBeans );
			aMap.animateCamera( CameraUpdateFactory.newLatLngBounds( bounds, 10 ) );

		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the map when my-location is turned off. It stops and destroys the client and nulls
	 * it, so the next activate builds a new one.
	 */
	@Override
	public void deactivate() {
		try {
			locationChangedListener = null;
			if ( locationClient != null ) {
				locationClient.stopLocation();
				locationClient.onDestroy();
			}
			locationClient = null;
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void showEmptyState() {
		if ( aMap != null ) {
			aMap.clear();
		}
	}

	/**
	 * Calls startLocation in all three branches. With both GPS and network providers off it also
	 * shows the settings dialog; without fine permission it requests coarse permission with code
	 * 1.
	 */
	public void checkLocation() {
		locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
		if ( !locationManager.isProviderEnabled( android.location.LocationManager.GPS_PROVIDER ) &&
				!locationManager.isProviderEnabled( android.location.LocationManager.NETWORK_PROVIDER ) ) {
			showPermissionDialog();
			startLocation();
		} else if ( ContextCompat.checkSelfPermission( this, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED ) {
			Log.d( "TempleMap", "没有权限" );
			startLocation();
			ActivityCompat.requestPermissions( this, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, 1 );
		} else {
			startLocation();
		}

	}

	/**
	 * ButterKnife.bind must come before mMapView.onCreate because the field is null until bound.
	 * MapView needs onCreate with the saved state before initData calls getMap.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.fragment_temples_map );
		ButterKnife.bind( this );
		EventBus.getDefault().register( this );
		mMapView.onCreate( savedInstanceState );
		initView();
		initData();
		initEvent();
	}

	/**
	 * Releases the location client, network receiver, EventBus registration and map view, then
	 * cancels the default-location task. A cancelled AsyncTask skips onPostExecute, so no list is
	 * requested after destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if ( mMapView != null ) {
			mMapView.onDestroy();
		}
		ButterKnife.unbind( this );
		try {
			if ( locationClient != null ) {
				locationClient.onDestroy();
			}
		} catch ( Exception e ) {
			ExCatch.catchUpLoad( e );
		}

		try {
			if ( locationClient != null ) {
				locationClient.onDestroy();
			}
			if ( connectionReceiver != null ) {
				unregisterReceiver( connectionReceiver );
			}
			ButterKnife.unbind( this );
			EventBus.getDefault().unregister( this );
			if ( mMapView != null ) {
				mMapView.onDestroy();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		if ( locationTask != null ) {
			locationTask.cancel( true );
			locationTask = null;
		}
	}

	/**
	 * Only messages of type 349 reload temples, centred on the TempleBean's coordinates. Content
	 * of another type throws a ClassCastException into the catch.
	 */
	@Subscribe
	public void onEventMainThread( EventBusMessage message ) {
		try {
			if ( message.getType() == 349 ) {
				TempleBean templeBean = (TempleBean) message.getContent();
				if ( templeBean != null ) {
					loadNearbyTemples( templeBean.getLon(), templeBean.getLat() );
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * Only fixes with error code 0 reach the map and, before the first list arrives, trigger a
	 * nearby request; a failed fix is only logged. Nothing happens before activate or after
	 * deactivate, because the listener is then null.
	 */
	@Override
	public void onLocationChanged( AMapLocation amapLocation ) {
		try {
			if ( locationChangedListener != null && amapLocation != null ) {
				if ( amapLocation != null && amapLocation.getErrorCode() == 0 ) {
					locationChangedListener.onLocationChanged( amapLocation );
					if ( !templesLoaded ) {
						loadNearbyTemples( amapLocation.getLongitude(), amapLocation.getLatitude() );
					}
				} else {
					String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
					Log.e( "AmapErr", errText );
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if ( mMapView != null ) {
			mMapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ( mMapView != null ) {
			mMapView.onResume();
		}
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		if ( mMapView != null ) {
			mMapView.onSaveInstanceState( outState );
		}
	}

	/**
	 * search_title_back is registered but has no case, so clicks on it do nothing here.
	 */
	@OnClick( { R.id.image_return, R.id.tip_close_btn, R.id.title_return, R.id.search_title_back, R.id.cancel_btn } )
	public void onViewClicked( View view ) {
		switch ( view.getId() ) {
			case R.id.title_return:
			case R.id.image_return:
				finish();
				break;
			case R.id.tip_close_btn:
				mErrorLayout.setVisibility( View.GONE );
				break;

			// Restores the nearby list held by listPresenter after a search; showTempleList also
			// turns the my-location dot back on.
			case R.id.cancel_btn:
				mCancelBtn.setVisibility( View.GONE );
				showTempleList( listPresenter.getTempleList(), true );
				break;
		}
	}

	@Override
	public void showSearchEmpty() {
		try {
			showToast( getString( R.string.search_no_temple ) );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates item_temple_icon, puts the title into its BubbleView and renders the whole view to
	 * a bitmap for the marker.
	 */
	protected BitmapDescriptor createMarkerIcon( String title ) {
		View view = View.inflate( this, R.layout.item_temple_icon, null );
		BubbleView text = (BubbleView) view.findViewById( R.id.photo_name );
		text.setText( title );
		return BitmapDescriptorFactory.fromView( view );
	}

	/**
	 * Search results hide the my-location dot. A single result is centred at zoom 9, because a box
	 * around one point has no size to fit. Two or more results are fitted with 10 pixels of
	 * padding, and moveCamera jumps there without animating.
	 */
	@Override
	public void showSearchResults( List< TempleBean > list, boolean hasMore ) {
		try {
			aMap.clear();
			myLocationStyle.showMyLocation( false );
			aMap.setMyLocationStyle( myLocationStyle );
			addMarkers( list );
			if ( list != null && list.size() == 1 ) {
				LatLng latLng = new LatLng( list.get( 0 ).getLat(), list.get( 0 ).getLon() );
				aMap.moveCamera( CameraUpdateFactory.newLatLngZoom( latLng, 9 ) );
			} else {
				LatLngBounds bounds = buildBounds( list );
				aMap.moveCamera( CameraUpdateFactory.newLatLngBounds( bounds, 10 ) );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles connectivity broadcasts once registerConnectionReceiver has run. If mobile or Wi-Fi
	 * is connected, it posts an EventBusMessage of type 250 and hides the error bar; otherwise it
	 * passes the network error text to showError. A null NetworkInfo throws into the catch.
	 */
	public class ConnectionChangeReceiver extends BroadcastReceiver {

		@Override public void onReceive( Context context, Intent intent ) {
			try {
				ConnectivityManager conmanager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
				NetworkInfo mobileInfo = conmanager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
				NetworkInfo wifiInfo = conmanager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

				if ( mobileInfo.isConnected() || wifiInfo.isConnected() ) {
					EventBus.getDefault().post( new EventBusMessage( 250 ) );
					hideErrorLayout( false );
				} else {
					showError( getString( R.string.net_work_error ), false );
					return;
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches switch settings for the app's channel, falling back to the given default channel
	 * string, and reads the user's default location from the result.
	 */
	private class GetSystemLocation extends AsyncTask< Void, Void, SystemSwitchSetBean > {

		@Override protected SystemSwitchSetBean doInBackground( Void... voids ) {
			Object[] url = AppCallPost.getUserSwitchSetV2( ChannelUtil.getChannelOrDefault( TempleMapFragment.this, "fy100000" ) );
			DataHandle dataHandle = new DataHandle( new SystemSwitchSetBean() );
			Type type = new TypeToken< SystemSwitchSetBean >() {

			}.getType();

			return (SystemSwitchSetBean) dataHandle.appCallPost( url, type ).getResult();
		}

		/**
		 * The result is expected to be "lng,lat". A null result, missing comma or bad number
		 * is caught here and no list is requested.
		 */
		@Override protected void onPostExecute( SystemSwitchSetBean systemSwitchSetBean ) {
			super.onPostExecute( systemSwitchSetBean );
			try {
				String temple = systemSwitchSetBean.getUserDefaultLocation();
				// For example, "116.4,39.9" gives lng 116.4 and lat 39.9. A null result, a missing
				// comma or a bad number throws into the catch, and then no list is requested.
				String[] str = temple.split( "," );
				Double lng = Double.parseDouble( str[ 0 ] );
				Double lat = Double.parseDouble( str[ 1 ] );
				listPresenter.requestTempleList( lng, lat );
			} catch ( Exception e ) {
				ExCatch.catchUpLoad( e );
			}
		}
	}

	/**
	 * Draws each POI with the item_album layout, putting the POI title at index i into its
	 * photo_name TextView.
	 */
	public class ViewPoiOverlay extends PoiOverlay {

		public ViewPoiOverlay( AMap map, List< PoiItem > poiItems ) {
			super( map, poiItems );
		}

		@Override
		protected BitmapDescriptor getBitmapDescriptor( int i ) {
			View view = View.inflate( TempleMapFragment.this, R.layout.item_album, null );
			TextView text = (TextView) view.findViewById( R.id.photo_name );
			text.setText( getTitle( i ) );
			return BitmapDescriptorFactory.fromView( view );
		}
	}
}
