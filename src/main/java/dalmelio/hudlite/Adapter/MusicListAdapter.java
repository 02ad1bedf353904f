/*
 * Shows MusicList items as list rows (padded number, singer and title, play time, checkbox) and
 * records which rows are checked. Checking a box appends that row's position and its data, title,
 * singer, time and art to six parallel lists; unchecking removes the same index from all of them.
 * The getSelected methods copy those lists into arrays in the order the boxes were checked.
 * getCount and getItem read the same MusicList list passed to the constructor.
 */
package dalmelio.hudlite.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dalmelio.hudlite.DEBUG;
import dalmelio.hudlite.List.MusicList;
import dalmelio.hudlite.R;

public class MusicListAdapter extends BaseAdapter 
{
	private int m_nLayout = 0;
	private Context m_Context = null;
	private LayoutInflater m_inflater = null;
	private ArrayList<MusicList> m_List = null;
	
	/**
	 * The six check lists stay the same length, and index i in each describes the same selected
	 * row, because they are only ever added to or removed from together.
	 */
	private ArrayList<Integer> checkList = null;			//선택된 위치 리스트
	private ArrayList<String> checkMusicDataName = null;	//음악데이터 파일 리스트
	private ArrayList<String> checkMusicTitle = null;		//노래 제목 리스트
	private ArrayList<String> checkMusicSinger = null;		//가수 이름 리스트
	private ArrayList<String> checkMusicTime = null;		//재생시간 리스트
	private ArrayList<Integer> checkMusicArt = null;		//앨범 아트 리스트 
	
	/**
	 * These arrays are rebuilt on every getSelected call; they keep no state between calls.
	 */
	private String [] selectedMusicData = null;				//선택된 음악데이터 파일
	private String [] selectedMusicTitle = null;			//선택된 노래 제목
	private String [] selectedMusicSinger = null;			//선택된 노래 가수
	private String [] selectedMusicTime = null;				//선택된 음악데이터 재생시간
	private int [] selectedMusicArt = null;					//선택된 앨범아트 리스트
	
	/**
	 * The list is held as given, not copied, so rows reflect later changes to it once the view
	 * redraws.
	 */
	public MusicListAdapter(Context a_Context, int a_nLayout, ArrayList<MusicList> a_List)
	{
		this.m_List = a_List;
		this.m_nLayout = a_nLayout;
		this.m_Context = a_Context;
		
		checkList = new ArrayList<Integer>();
		checkMusicDataName = new ArrayList<String>();
		checkMusicTitle = new ArrayList<String>();
		checkMusicSinger = new ArrayList<String>();
		checkMusicTime = new ArrayList<String>();
		checkMusicArt = new ArrayList<Integer>();
		
	}
	
	@Override
	public int getCount()
	{
		return m_List.size();
	}

	@Override
	public String getItem(int position)
	{
		return m_List.get(position).getMusicName();
	}

	@Override
	public long getItemId(int position)
	{
		
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View mView = convertView;
		final int touchPosition = position;		//셀 클릭으로 선택한 위치값
		// A recycled row is reused as is; the inflater is fetched only when a fresh row must be
		// built.
		if(mView == null) {
			m_inflater = (LayoutInflater)m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = m_inflater.inflate(m_nLayout, parent,false);
		}
		RelativeLayout musicListRow = (RelativeLayout)mView.findViewById(R.id.RelativeLayoutMusic01);
		musicListRow.setBackgroundResource(R.drawable.bluetooth_listbox_);
		
		//음악 리스트 번호
		TextView TextNum = (TextView)mView.findViewById(R.id.textNum);
		// Pads the id to three digits: id 7 gives "007.", 42 gives "042.", and 123 or more is
		// shown unpadded, e.g. "123.".
		if(m_List.get(touchPosition).getListMusicId()<10)
			TextNum.setText("00"+m_List.get(touchPosition).getListMusicId()+".");
		else if (m_List.get(touchPosition).getListMusicId()<100)
			TextNum.setText("0" + m_List.get(touchPosition).getListMusicId()+".");
		else
			TextNum.setText(m_List.get(touchPosition).getListMusicId()+".");
		TextNum.setGravity(Gravity.LEFT);
		
		//음악 리스트 가수명 - 노래제목
		TextView textSinger = (TextView)mView.findViewById(R.id.textSinger);
		textSinger.setText((m_List.get(touchPosition).getMusicSingerName()) + "  -  " +(m_List.get(touchPosition).getMusicName()));
		
		//음악 리스트 음악 재생시간
		TextView textMusic= (TextView)mView.findViewById(R.id.textMusic);
		textMusic.setText(m_List.get(touchPosition).getMusicTime());
		
		final CheckBox checkMusic = (CheckBox) mView.findViewById(R.id.musicCheck);
		// The listener is set before the checked state is restored below. If the order were
		// reversed, a recycled row's old listener would fire with the previous position and change
		// the selection of another row.
		checkMusic.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked)
				{
					// Restoring a checked row below calls this listener again, so this scan stops
					// the position from being added twice.
					for (int i = 0; i < checkList.size(); i++) {
						// 이미 선택되었는지 검사
						if(checkList.get(i) == touchPosition)
							return;
					}
					checkList.add(touchPosition);
					checkMusicDataName.add(m_List.get(touchPosition).getMusicData());
					checkMusicTitle.add(m_List.get(touchPosition).getMusicName());
					checkMusicSinger.add(m_List.get(touchPosition).getMusicSingerName());
					checkMusicTime.add(m_List.get(touchPosition).getMusicTime());
					checkMusicArt.add(m_List.get(touchPosition).getMusicArt());
				}
				else
				{
					// Unchecking a position that is not in the list finds no match and changes
					// nothing.
					for (int i = 0; i < checkList.size(); i++) {
						// 이미 선택되었는지 검사
						if(checkList.get(i) == touchPosition)
						{
							checkList.remove(i);
							checkMusicDataName.remove(i);
							checkMusicTitle.remove(i);
							checkMusicSinger.remove(i);
							checkMusicTime.remove(i);
							checkMusicArt.remove(i);
							break;
						}
					}
				}
			}
		});
		
		// Sets the box from checkList, not from the recycled view, so a reused row shows the
		// selection of its current position.
		boolean selectedMusic = false;
		for (int i = 0; i < checkList.size(); i++) {
			if(checkList.get(i) == touchPosition)
			{
				checkMusic.setChecked(true);
				selectedMusic = true;
				break;
			}
		}
		if(!selectedMusic)
			checkMusic.setChecked(false);
		
		// The listener returns true for every event, so the row consumes all its touches.
		mView.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{	
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{	
				}
				else
					event.getAction();
				return true;
			}
		});	
		return mView;
	}
	
	//선택된 음악리스트를 가져온다.
	public String[] getSelectedMusicData()
	{
		// Sizes by checkMusicDataName, which equals every other check list's length. With nothing
		// checked it returns an empty array, not null.
		selectedMusicData = new String[checkMusicDataName.size()];
		for (int i = 0; i < checkMusicDataName.size(); i++) 
		{
			selectedMusicData[i] = checkMusicDataName.get(i);
			DEBUG.d("debug", "getSelectedMusicData="+selectedMusicData[i]);	
		}
		return selectedMusicData;
	}
	public String[] getSelectedMusicTitle()
	{
		// Titles come back in the same order as getSelectedMusicData, so index i in each array
		// matches.
		selectedMusicTitle = new String[checkMusicDataName.size()];
		DEBUG.d("debug", "getSelectedMusicTitle::checkList.size()="+checkList.size());	
		for (int i = 0; i < checkMusicDataName.size(); i++) 
		{
			DEBUG.d("debug", "getSelectedMusicTitle::checkMusicTitle.get("+i+")="+checkMusicTitle.get(i));	
			selectedMusicTitle[i] = checkMusicTitle.get(i);
		}	
		DEBUG.d("debug", "getSelectedMusicTitle::::::::::::::::::::::::::::::::::::");
		return selectedMusicTitle;
	}
	
	public String[] getSelectedMusicSinger()
	{
		selectedMusicSinger = new String[checkMusicDataName.size()];
		for (int i = 0; i < checkMusicDataName.size(); i++) 
		{
			selectedMusicSinger[i] = checkMusicSinger.get(i);
		}	
		return selectedMusicSinger;
	}
	public String[] getSelectedMusicTime()
	{
		selectedMusicTime = new String[checkMusicDataName.size()];
		for (int i = 0; i < checkMusicDataName.size(); i++) 
		{
			selectedMusicTime[i] = checkMusicTime.get(i);
		}
		return selectedMusicTime;
	}
	
	public int[] getSelectedMusicArt()
	{
		// Album art values are unboxed from Integer into a plain int array.
		selectedMusicArt = new int[checkMusicDataName.size()];
		for (int i = 0; i < checkMusicDataName.size(); i++) 
		{
			selectedMusicArt[i] = checkMusicArt.get(i);
		}
		return selectedMusicArt;
	}
	
	/**
	 * Counts from checkList, which holds one entry per checked row, so it equals the length of
	 * each getSelected array.
	 */
	public int getSelectedMusicCnt()
	{
		return checkList.size();
	}	
	
}
