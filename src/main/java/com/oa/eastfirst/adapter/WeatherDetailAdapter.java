/*
 * Shows a single weather detail row. getView inflates the layout, and bindViews looks up its
 * widgets, wires the three click listeners and prints the last saved update time. bindCities then
 * spreads the WeatherInfo list over a current-weather block and five daily slots. Each slot's
 * temperature string goes through parseTemperatureRange into high and low arrays, which
 * addTemperatureView hands to a TemperatureView chart. The widget and slot fields are shared state
 * that every getView rewrites. The context must be an Activity for the listeners' casts, and a
 * DetailWeather for the close button.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.util.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeatherDetailAdapter extends BaseAdapter {

	/**
	 * Entries are read in order as consecutive day slots, with entry 0 shown against today's date;
	 * null makes the adapter empty.
	 */
	private ArrayList<WeatherInfo> cityList;
	Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Passed unchanged to each TemperatureView and not otherwise read here.
	 */
	private int viewMode;

	/**
	 * These widget fields point into the most recently inflated row only; each getView replaces
	 * them.
	 */
	private LinearLayout autoLocationLayout;
	private LinearLayout cityLocationLayout;
	private ImageView closeButton;

	private TextView lastUpdateTime;
	private ImageView newWeatherIcon;
	private TextView newCityName;
	private TextView newTemperature;
	private TextView newDetailWeather;

	private TextView oneDate;
	private TextView oneWeekday;
	private ImageView oneWeatherIcon;
	private TextView oneWeatherName;

	private TextView twoDate;
	private TextView twoWeekday;
	private ImageView twoWeatherIcon;
	private TextView twoWeatherName;

	private TextView threeDate;
	private TextView threeWeekday;
	private ImageView threeWeatherIcon;
	private TextView threeWeatherName;

	private TextView fourDate;
	private TextView fourWeekday;
	private ImageView fourWeatherIcon;
	private TextView fourWeatherName;

	private TextView fiveDate;
	private TextView fiveWeekday;
	private ImageView fiveWeatherIcon;
	private TextView fiveWeatherName;

	/**
	 * Container the chart is appended to; getView looks it up before bindCities because
	 * addTemperatureView adds into it.
	 */
	private LinearLayout temperatureView;

	public WeatherDetailAdapter(ArrayList<WeatherInfo> cityList,
			Context context, int viewMode) {
		super();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.cityList = cityList;
		this.context = context;
		this.viewMode = viewMode;

	}

	/**
	 * Each listener gets this adapter and reads its context at click time: the auto-location row
	 * ends the activity with result 201, the city row opens province selection, and the close icon
	 * finishes the screen.
	 */
	private void bindViews(View view) {

		autoLocationLayout = (LinearLayout) view
				.findViewById(R.id.linearlayout_auto_location);
		autoLocationLayout.setOnClickListener(new AdapterExitListener(this));

		cityLocationLayout = (LinearLayout) view
				.findViewById(R.id.linearlayout_city_location);
		cityLocationLayout.setOnClickListener(new CitySelectListener(this));

		closeButton = (ImageView) view.findViewById(R.id.close);
		closeButton
				.setOnClickListener(new DetailWeatherCloseListener(this));

		lastUpdateTime = (TextView) view.findViewById(R.id.last_time);
		SharedPreferences sp = context.getSharedPreferences("save_laction",
				Context.MODE_PRIVATE);
		// With no saved time, the current time is shown.
		Long lastTime = sp.getLong("time", System.currentTimeMillis());
		Date lastDate = new Date(lastTime);
		// 24-hour format: a stored time of 14:05 shows as "14:05" followed by the update string.
		SimpleDateFormat sim = new SimpleDateFormat("HH:mm");
		lastUpdateTime.setText(sim.format(lastDate) + context.getString(R.string.update));

		newWeatherIcon = (ImageView) view
				.findViewById(R.id.new_weather_icon);
		newCityName = (TextView) view.findViewById(R.id.new_city_name);
		newTemperature = (TextView) view.findViewById(R.id.new_temperature);
		newDetailWeather = (TextView) view
				.findViewById(R.id.new_detail_weather);

		oneDate = (TextView) view.findViewById(R.id.one_date);
		oneWeekday = (TextView) view.findViewById(R.id.one_weekday);
		oneWeatherIcon = (ImageView) view.findViewById(R.id.one_weather_icon);
		oneWeatherName = (TextView) view.findViewById(R.id.one_weather_name);

		twoDate = (TextView) view.findViewById(R.id.two_date);
		twoWeekday = (TextView) view.findViewById(R.id.two_weekday);
		twoWeatherIcon = (ImageView) view.findViewById(R.id.two_weather_icon);
		twoWeatherName = (TextView) view.findViewById(R.id.two_weather_name);

		threeDate = (TextView) view.findViewById(R.id.three_date);
		threeWeekday = (TextView) view.findViewById(R.id.three_weekday);
		threeWeatherIcon = (ImageView) view
				.findViewById(R.id.three_weather_icon);
		threeWeatherName = (TextView) view
				.findViewById(R.id.three_weather_name);

		fourDate = (TextView) view.findViewById(R.id.four_date);
		fourWeekday = (TextView) view.findViewById(R.id.four_weekday);
		fourWeatherIcon = (ImageView) view.findViewById(R.id.four_weather_icon);
		fourWeatherName = (TextView) view.findViewById(R.id.four_weather_name);

		fiveDate = (TextView) view.findViewById(R.id.five_date);
		fiveWeekday = (TextView) view.findViewById(R.id.five_weekday);
		fiveWeatherIcon = (ImageView) view.findViewById(R.id.five_weather_icon);
		fiveWeatherName = (TextView) view.findViewById(R.id.five_weather_name);

	}

	/**
	 * Slot sources for today and the next four days; the size-3 branch leaves the fourth and fifth
	 * from any earlier call untouched and does not read them.
	 */
	private WeatherInfo firstCity;
	private WeatherInfo secondCity;
	private WeatherInfo thirdCity;
	private WeatherInfo fourthCity;
	private WeatherInfo fifthCity;

	/**
	 * Chooses which list entry feeds each of the five slots, by list size. Null returns early, and
	 * an empty list matches no branch, so in both cases the inflated layout keeps its default
	 * content.
	 */
	private void bindCities(ArrayList<WeatherInfo> list) {

		if (list == null) {
			return;
		}

		int i = list.size();
		// One entry: every slot repeats it, so all five days show the same icon and text.
		if (i == 1) {
			firstCity = list.get(0);
			secondCity = list.get(0);
			thirdCity = list.get(0);
			fourthCity = list.get(0);
			fifthCity = list.get(0);

			newWeatherIcon.setImageResource(firstCity.iconRes);
			String city = firstCity.cityName;

			// Only the part before the first colon is shown, so "A:B" becomes "A".
			if (city.contains(":")) {
				city = firstCity.cityName.split(":")[0];
			}

			newCityName.setText(city);
			newTemperature.setText(firstCity.temperature);
			newDetailWeather.setText(firstCity.weatherText.trim());

			oneDate.setText(getDateText(0));
			oneWeekday.setText(getWeekday(0));
			oneWeatherIcon.setImageResource(firstCity.iconRes);
			oneWeatherName.setText(firstCity.weatherText.trim());

			twoDate.setText(getDateText(1));
			twoWeekday.setText(getWeekday(1));
			twoWeatherIcon.setImageResource(secondCity.iconRes);
			twoWeatherName.setText(secondCity.weatherText.trim());

			threeDate.setText(getDateText(2));
			threeWeekday.setText(getWeekday(2));
			threeWeatherIcon.setImageResource(thirdCity.iconRes);
			threeWeatherName.setText(thirdCity.weatherText.trim());

			fourDate.setText(getDateText(3));
			fourWeekday.setText(getWeekday(3));
			fourWeatherIcon.setImageResource(fourthCity.iconRes);
			fourWeatherName.setText(fourthCity.weatherText.trim());

			fiveDate.setText(getDateText(4));
			fiveWeekday.setText(getWeekday(4));
			fiveWeatherIcon.setImageResource(fifthCity.iconRes);
			fiveWeatherName.setText(fifthCity.weatherText.trim());

			ArrayList<String> temperatures = new ArrayList<>();
			temperatures.add(firstCity.temperature);
			temperatures.add(secondCity.temperature);
			temperatures.add(thirdCity.temperature);
			temperatures.add(fourthCity.temperature);
			temperatures.add(fifthCity.temperature);
			// The chart is built only when today's temperature is non-null; later null
			// temperatures parse as {0, 0}.
			if (firstCity.temperature != null) {
				addTemperatureView(temperatures);
			}

		}

		// Two entries: the slots map to entries 0, 1, 1, 0, 0.
		if (i == 2) {
			firstCity = list.get(0);
			secondCity = list.get(1);
			thirdCity = list.get(1);
			fourthCity = list.get(0);
			fifthCity = list.get(0);

			newWeatherIcon.setImageResource(firstCity.iconRes);
			String city = firstCity.cityName;
			if (city.contains(":")) {
				city = firstCity.cityName.split(":")[0];
			}
			newCityName.setText(city);
			newTemperature.setText(firstCity.temperature);
			newDetailWeather.setText(firstCity.weatherText.trim());

			oneDate.setText(getDateText(0));
			oneWeekday.setText(getWeekday(0));
			oneWeatherIcon.setImageResource(firstCity.iconRes);
			oneWeatherName.setText(firstCity.weatherText.trim());

			twoDate.setText(getDateText(1));
			twoWeekday.setText(getWeekday(1));
			twoWeatherIcon.setImageResource(secondCity.iconRes);
			twoWeatherName.setText(secondCity.weatherText.trim());

			threeDate.setText(getDateText(2));
			threeWeekday.setText(getWeekday(2));
			threeWeatherIcon.setImageResource(thirdCity.iconRes);
			threeWeatherName.setText(thirdCity.weatherText.trim());

			fourDate.setText(getDateText(3));
			fourWeekday.setText(getWeekday(3));
			fourWeatherIcon.setImageResource(fourthCity.iconRes);
			fourWeatherName.setText(fourthCity.weatherText.trim());

			fiveDate.setText(getDateText(4));
			fiveWeekday.setText(getWeekday(4));
			fiveWeatherIcon.setImageResource(fifthCity.iconRes);
			fiveWeatherName.setText(fifthCity.weatherText.trim());

			ArrayList<String> temperatures = new ArrayList<>();
			temperatures.add(firstCity.temperature);
			temperatures.add(secondCity.temperature);
			temperatures.add(thirdCity.temperature);
			temperatures.add(fourthCity.temperature);
			temperatures.add(fifthCity.temperature);

			if (firstCity.temperature != null) {
				addTemperatureView(temperatures);
			}
		}

		// Three entries: the fourth and fifth days repeat entry 2's icon and text. Only three
		// temperatures are passed, and addTemperatureView mirrors them as 0, 1, 2, 1, 0, so on the
		// last two days the chart and the text come from different entries.
		if (i == 3) {
			firstCity = list.get(0);
			secondCity = list.get(1);
			thirdCity = list.get(2);

			newWeatherIcon.setImageResource(firstCity.iconRes);
			String city = firstCity.cityName;
			if (city.contains(":")) {
				city = firstCity.cityName.split(":")[0];
			}
			newCityName.setText(city);
			newTemperature.setText(firstCity.temperature);
			newDetailWeather.setText(firstCity.weatherText.trim());

			oneDate.setText(getDateText(0));
			oneWeekday.setText(getWeekday(0));
			oneWeatherIcon.setImageResource(firstCity.iconRes);
			oneWeatherName.setText(firstCity.weatherText.trim());

			twoDate.setText(getDateText(1));
			twoWeekday.setText(getWeekday(1));
			twoWeatherIcon.setImageResource(secondCity.iconRes);
			twoWeatherName.setText(secondCity.weatherText.trim());

			threeDate.setText(getDateText(2));
			threeWeekday.setText(getWeekday(2));
			threeWeatherIcon.setImageResource(thirdCity.iconRes);
			threeWeatherName.setText(thirdCity.weatherText.trim());

			fourDate.setText(getDateText(3));
			fourWeekday.setText(getWeekday(3));
			fourWeatherIcon.setImageResource(thirdCity.iconRes);
			fourWeatherName.setText(thirdCity.weatherText.trim());

			fiveDate.setText(getDateText(4));
			fiveWeekday.setText(getWeekday(4));
			fiveWeatherIcon.setImageResource(thirdCity.iconRes);
			fiveWeatherName.setText(thirdCity.weatherText.trim());

			ArrayList<String> temperatures = new ArrayList<>();
			temperatures.add(firstCity.temperature);
			temperatures.add(secondCity.temperature);
			temperatures.add(thirdCity.temperature);

			if (firstCity.temperature != null) {
				addTemperatureView(temperatures);
			}

		} else if (i == 4) {
			firstCity = list.get(0);
			secondCity = list.get(1);
			thirdCity = list.get(2);
			fourthCity = list.get(3);
			fifthCity = list.get(0);

			newWeatherIcon.setImageResource(firstCity.iconRes);
			String city = firstCity.cityName;
			if (city.contains(":")) {
				city = firstCity.cityName.split(":")[0];
			}
			newCityName.setText(city);
			newTemperature.setText(firstCity.temperature);
			newDetailWeather.setText(firstCity.weatherText.trim());

			oneDate.setText(getDateText(0));
			oneWeekday.setText(getWeekday(0));
			oneWeatherIcon.setImageResource(firstCity.iconRes);
			oneWeatherName.setText(firstCity.weatherText.trim());

			twoDate.setText(getDateText(1));
			twoWeekday.setText(getWeekday(1));
			twoWeatherIcon.setImageResource(secondCity.iconRes);
			twoWeatherName.setText(secondCity.weatherText.trim());

			threeDate.setText(getDateText(2));
			threeWeekday.setText(getWeekday(2));
			threeWeatherIcon.setImageResource(thirdCity.iconRes);
			threeWeatherName.setText(thirdCity.weatherText.trim());

			fourDate.setText(getDateText(3));
			fourWeekday.setText(getWeekday(3));
			fourWeatherIcon.setImageResource(fourthCity.iconRes);
			fourWeatherName.setText(fourthCity.weatherText.trim());

			fiveDate.setText(getDateText(4));
			fiveWeekday.setText(getWeekday(4));
			fiveWeatherIcon.setImageResource(fifthCity.iconRes);
			fiveWeatherName.setText(fifthCity.weatherText.trim());

			ArrayList<String> temperatures = new ArrayList<>();
			temperatures.add(firstCity.temperature);
			temperatures.add(secondCity.temperature);
			temperatures.add(thirdCity.temperature);
			temperatures.add(fourthCity.temperature);
			temperatures.add(fifthCity.temperature);

			if (firstCity.temperature != null) {
				addTemperatureView(temperatures);
			}
		} else if (i >= 5) {
			firstCity = list.get(0);
			secondCity = list.get(1);
			thirdCity = list.get(2);
			fourthCity = list.get(3);
			fifthCity = list.get(4);

			newWeatherIcon.setImageResource(firstCity.iconRes);
			String city = firstCity.cityName;
			if (city.contains(":")) {
				city = firstCity.cityName.split(":")[0];
			}
			newCityName.setText(city);
			newTemperature.setText(firstCity.temperature);
			newDetailWeather.setText(firstCity.weatherText.trim());

			oneDate.setText(getDateText(0));
			oneWeekday.setText(getWeekday(0));
			oneWeatherIcon.setImageResource(firstCity.iconRes);
			oneWeatherName.setText(firstCity.weatherText.trim());

			twoDate.setText(getDateText(1));
			twoWeekday.setText(getWeekday(1));
			twoWeatherIcon.setImageResource(secondCity.iconRes);
			twoWeatherName.setText(secondCity.weatherText.trim());

			threeDate.setText(getDateText(2));
			threeWeekday.setText(getWeekday(2));
			threeWeatherIcon.setImageResource(thirdCity.iconRes);
			threeWeatherName.setText(thirdCity.weatherText.trim());

			fourDate.setText(getDateText(3));
			fourWeekday.setText(getWeekday(3));
			fourWeatherIcon.setImageResource(fourthCity.iconRes);
			fourWeatherName.setText(fourthCity.weatherText.trim());

			fiveDate.setText(getDateText(4));
			fiveWeekday.setText(getWeekday(4));
			fiveWeatherIcon.setImageResource(fifthCity.iconRes);
			fiveWeatherName.setText(fifthCity.weatherText.trim());

			ArrayList<String> temperatures = new ArrayList<>();
			temperatures.add(firstCity.temperature);
			temperatures.add(secondCity.temperature);
			temperatures.add(thirdCity.temperature);
			temperatures.add(fourthCity.temperature);
			temperatures.add(fifthCity.temperature);

			if (firstCity.temperature != null) {
				addTemperatureView(temperatures);
			}

		}
	}

	/**
	 * Returns {high, low}, or {0, 0} for null or for the R.string.temperature text alone prefixed
	 * by "-" or "/". That text is stripped before parsing. Any other non-numeric part makes
	 * Integer.parseInt throw NumberFormatException, which is not caught here and reaches getView.
	 */
	private int[] parseTemperatureRange(String range) {

		int[] temperatureRange = new int[2];
		if (range != null && !range.equals("-"+context.getString(R.string.temperature))
				&& !range.equals("/"+context.getString(R.string.temperature))) {

			// The tilde form keeps the written order without sorting: "25~18" gives {25, 18}, and
			// "18~25" gives {18, 25}.
			if (range.contains("~")) {
				String[] temps = range.split("~");
				int highTemperature = temps[0].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[0].replace(context.getString(R.string.temperature),
						"")) : Integer.parseInt(temps[0]);
				int lowTemperature = Integer.parseInt(temps[1].replace(context.getString(R.string.temperature), ""));
				temperatureRange[0] = highTemperature;
				temperatureRange[1] = lowTemperature;

			} else if (range.contains("-")) {
				// String.split keeps leading empty parts and drops trailing ones, so the part
				// count shows where the minus signs sit: "-3-5" splits to "", "3", "5", and
				// "-5--10" splits to "", "5", "", "10".
				String[] temps = range.split("-");
				int highTemperature;
				int lowTemperature;
				if(temps.length>2){
					if (temps.length == 3) {
						if (temps[0].equals("")) {
							if (temps[1].equals("")) {
								// Parts "", "", n: high = -n - 3 and low = -n + 3, which the sort
								// below swaps, so "--5" ends as {-2, -8}.
								highTemperature = 0 - Integer.parseInt(temps[2].replace(context.getString(R.string.temperature), ""))
										- 3;
								lowTemperature = 0
										- Integer.parseInt(temps[2].replace(context.getString(R.string.temperature), ""))
										+ 3;
							} else {
								// Leading minus on the first value: "-3-5" gives high -3 and low
								// 5, sorted to {5, -3}.
								highTemperature = 0 - (temps[1].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[1].replace(context.getString(R.string.temperature),
										"")) : Integer.parseInt(temps[1]));
								lowTemperature = Integer.parseInt(temps[2].replace(context.getString(R.string.temperature), ""));
							}
						} else {

							// Minus on the second value only: "5--3" splits to "5", "", "3" and
							// gives {5, -3}.
							highTemperature = temps[0].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[0].replace(context.getString(R.string.temperature),
									"")) : Integer.parseInt(temps[0]);
							lowTemperature = temps[1].equals("") ? 0 - Integer.parseInt(temps[2].replace(context.getString(R.string.temperature), ""))
									: Integer.parseInt(temps[1].replace(context.getString(R.string.temperature), ""));
						}
					} else if (temps.length == 4) {
						// Both values negative: "-5--10" gives high -5 and low -10, already in
						// order as {-5, -10}.
						highTemperature = 0 - Integer.parseInt(temps[1].replace(context.getString(R.string.temperature), ""));
						lowTemperature = 0 - Integer.parseInt(temps[3].replace(context.getString(R.string.temperature), ""));
					} else {
						// Five or more parts are not parsed and yield {0, 0}.
						highTemperature = 0;
						lowTemperature = 0;
					}

					// Sorting makes slot 0 the larger value, whichever order the string used.
					if (lowTemperature > highTemperature) {
						temperatureRange[0] = lowTemperature;
						temperatureRange[1] = highTemperature;
					} else {
						temperatureRange[0] = highTemperature;
						temperatureRange[1] = lowTemperature;
					}
				}else{
					// Two parts with a non-empty first, such as "25-18", sort to {25, 18}; a lone
					// negative such as "-5" splits to "", "5" and takes the else branch instead.
					if(!temps[0].equals("")){
					if (temps[0].equals("")) {
						highTemperature = temps[1].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[1].replace(context.getString(R.string.temperature),
								"")) : Integer.parseInt(temps[1]);
						lowTemperature = Integer.parseInt(temps[2].replace(context.getString(R.string.temperature), ""));
					} else {

						highTemperature = temps[0].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[0].replace(context.getString(R.string.temperature),
								"")) : Integer.parseInt(temps[0]);
						lowTemperature = Integer.parseInt(temps[1].replace(context.getString(R.string.temperature), ""));
					}
						if (lowTemperature > highTemperature) {
							temperatureRange[0] = lowTemperature;
							temperatureRange[1] = highTemperature;
						} else {
							temperatureRange[0] = highTemperature;
							temperatureRange[1] = lowTemperature;
						}
					}else{
						// A single negative reading becomes a band of plus and minus 3: "-5" gives
						// {-2, -8}.
						int temp = Integer.parseInt(range.replace(context.getString(R.string.temperature), ""));
						temperatureRange[0] = temp+3;
						temperatureRange[1] = temp-3;
					}
				}

			} else if (range.contains("/")) {
				// The slash form is sorted too: "18/25" and "25/18" both give {25, 18}.
				String[] temps = range.split("/");
				int highTemperature = temps[0].contains(context.getString(R.string.temperature)) ? Integer.parseInt(temps[0].replace(context.getString(R.string.temperature),
						"")) : Integer.parseInt(temps[0]);
				int lowTemperature = Integer.parseInt(temps[1].replace(context.getString(R.string.temperature), ""));

				temperatureRange[0] = lowTemperature;
				temperatureRange[1] = highTemperature;

				if (lowTemperature > highTemperature) {
					temperatureRange[0] = lowTemperature;
					temperatureRange[1] = highTemperature;
				} else {
					temperatureRange[0] = highTemperature;
					temperatureRange[1] = lowTemperature;
				}

			} else {
				// A plain number becomes a band of plus and minus 3: "20" gives {23, 17}.
				int temp = Integer.parseInt(range.replace(context.getString(R.string.temperature), ""));
				temperatureRange[0] = temp+3;
				temperatureRange[1] = temp-3;

			}
		}
		return temperatureRange;
	}

	/**
	 * Offset 0 returns the weather_zero string; any other offset returns one of seven weekday
	 * strings.
	 */
	private String getWeekday(int i) {
		String weekday = null;
		if (i == 0) {
			weekday = context.getString(R.string.weather_zero);
		} else {
			Calendar calendar = Calendar.getInstance();
			// Adding the offset to DAY_OF_MONTH relies on the default lenient Calendar to roll
			// into the next month: the 30th of a 31-day month plus 3 lands on the 2nd.
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.get(Calendar.DAY_OF_MONTH) + i);
			int week = calendar.get(Calendar.DAY_OF_WEEK);
			switch (week) {
			case Calendar.MONDAY:
				weekday = context.getString(R.string.weather_one);
				break;

			case Calendar.TUESDAY:
				weekday = context.getString(R.string.weather_two);
				break;
			case Calendar.WEDNESDAY:
				weekday = context.getString(R.string.weather_three);
				break;
			case Calendar.THURSDAY:
				weekday = context.getString(R.string.weather_four);
				break;
			case Calendar.FRIDAY:
				weekday = context.getString(R.string.weather_five);
				break;
			case Calendar.SATURDAY:
				weekday = context.getString(R.string.weather_six);
				break;
			case Calendar.SUNDAY:
				weekday = context.getString(R.string.weather_seven);
				break;
			}
		}
		return weekday;
	}

	@Override
	public int getCount() {
		// One row whenever a list is set, whatever its size, even empty; null gives no rows.
		return cityList == null ? 0 : 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call; reusing a row would
		// append a second chart to its temperature_view.
		convertView = layoutInflater.inflate(R.layout.weather_detail_item, null);
		bindViews(convertView);
		temperatureView = (LinearLayout) convertView.findViewById(R.id.temperature_view);
		bindCities(cityList);
		return convertView;
	}

	/**
	 * Fills five high and five low values. Three strings are mirrored as 0, 1, 2, 1, 0, five map
	 * one to one, and any other count leaves all ten at 0. Each string is parsed twice, once for
	 * each array.
	 */
	private void addTemperatureView(ArrayList<String> temperatures) {
		int[] highTemperatures = new int[5];
		int[] lowTemperatures = new int[5];
		if (temperatures.size() == 3) {
			String one = temperatures.get(0);
			String two = temperatures.get(1);
			String three = temperatures.get(2);

			highTemperatures[0] = parseTemperatureRange(one)[0];
			highTemperatures[1] = parseTemperatureRange(two)[0];
			highTemperatures[2] = parseTemperatureRange(three)[0];
			highTemperatures[3] = parseTemperatureRange(two)[0];
			highTemperatures[4] = parseTemperatureRange(one)[0];

			lowTemperatures[0] = parseTemperatureRange(one)[1];
			lowTemperatures[1] = parseTemperatureRange(two)[1];
			lowTemperatures[2] = parseTemperatureRange(three)[1];
			lowTemperatures[3] = parseTemperatureRange(two)[1];
			lowTemperatures[4] = parseTemperatureRange(one)[1];

		} else if (temperatures.size() == 5) {
			String one = temperatures.get(0);
			String two = temperatures.get(1);
			String three = temperatures.get(2);
			String four = temperatures.get(3);
			String five = temperatures.get(4);

			highTemperatures[0] = parseTemperatureRange(one)[0];
			highTemperatures[1] = parseTemperatureRange(two)[0];
			highTemperatures[2] = parseTemperatureRange(three)[0];
			highTemperatures[3] = parseTemperatureRange(four)[0];
			highTemperatures[4] = parseTemperatureRange(five)[0];

			lowTemperatures[0] = parseTemperatureRange(one)[1];
			lowTemperatures[1] = parseTemperatureRange(two)[1];
			lowTemperatures[2] = parseTemperatureRange(three)[1];
			lowTemperatures[3] = parseTemperatureRange(four)[1];
			lowTemperatures[4] = parseTemperatureRange(five)[1];

		}
		TemperatureView temperatureview = new TemperatureView(context,
				viewMode, highTemperatures, lowTemperatures);
		// The chart is appended rather than replaced, so it relies on a fresh container per row.
		temperatureView.addView(temperatureview);
	}

	/**
	 * Returns month/day for today plus i days, unpadded, so month 3, day 9 shows as "3/9".
	 * Calendar months start at 0, hence the + 1.
	 */
	public String getDateText(int i) {
		String text = null;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)
				+ i);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH) + 1;
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		text = m + "/" + d;
		return text;
	}

	/**
	 * Only swaps the reference; call notifyDataSetChanged afterwards, or the shown row keeps the
	 * old data.
	 */
	public void setCityList(ArrayList<WeatherInfo> cityList) {
		this.cityList = cityList;
	}

}
