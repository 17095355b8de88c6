/*
 * Builds a time-sorted list of hourly weather points, with the current reading added as an extra
 * point, and derives near-term condition periods and the next expected change from it.
 * getPrecipitationPeriods splits filtered minutely precipitation over the next 30 minutes into wet
 * and dry stretches. It then dresses each stretch with an icon, temperature and probability taken
 * from the hourly point interpolated at its start. getNextConditionChange takes the first of these
 * periods and estimates when its icon or rounded temperature will change. useApparentTemperature
 * picks which temperature the derived values report.
 */
package app.launcher;

import dralalio.launcher.R;
import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint;
import dralalio.launcher.backend.model.common.DailyWeatherDataPoint;
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;
import dralalio.launcher.backend.model.common.WeatherCondition;
import dralalio.launcher.backend.model.common.WeatherForecast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

public final class ConditionTimeline {
    public final long referenceTime;
    public boolean useApparentTemperature;
    public final WeatherForecast forecast;
    /**
     * Kept in ascending timestamp order; findSurroundingHours relies on this to find the first
     * point after a time.
     */
    public final ArrayList<HourlyWeatherDataPoint> hourlyPoints;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public ConditionTimeline(WeatherForecast weatherForecast, long time, boolean apparent) {
        forecast = weatherForecast;
        referenceTime = time;
        useApparentTemperature = apparent;
        ArrayList points = new ArrayList<>(weatherForecast.hourly.size() + 1);
        float probability = 0.0f;
        // The current reading has no probability of its own, so it borrows the first hourly
        // point's value, or 0 when there are no hourly points.
        HourlyWeatherDataPoint firstHour = CollectionsKt.firstOrNull(weatherForecast.hourly);
        if (firstHour != null) {
            probability = firstHour.precipitationProbability;
        }
        CurrentWeatherDataPoint currentWeatherDataPoint = weatherForecast.current;
        points.add(new HourlyWeatherDataPoint(currentWeatherDataPoint.time, currentWeatherDataPoint.apparentTemperature, currentWeatherDataPoint.precipitation, probability, currentWeatherDataPoint.conditions));
        points.addAll(weatherForecast.hourly);
        // Sorting places the current point among the hourly ones by its timestamp instead of
        // assuming it comes first.
        if (points.size() > 1) {
            CollectionsKt.sortWith(points, new TimeComparator<>());
        }
        hourlyPoints = points;
    }

    /**
     * Returns when the first period is expected to change, with its intensity text and icon, or
     * null when there are no periods; throws IllegalArgumentException unless that period starts
     * exactly at now and ends after it.
     */
    public final ConditionChange getNextConditionChange(long now) {
        List precipitationPeriods = getPrecipitationPeriods(true, now);
        if (precipitationPeriods.isEmpty()) {
            return null;
        }
        ConditionPeriod conditionPeriod = (ConditionPeriod) CollectionsKt.first(precipitationPeriods);
        if (!((conditionPeriod.start == now && conditionPeriod.end > now) ? true : false)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> surroundingHours = findSurroundingHours(now);
        HourlyWeatherDataPoint nextHour = surroundingHours.getSecond();
        long changeTime = Long.MAX_VALUE;
        // With no hourly point after now, the period is treated as lasting indefinitely.
        if (nextHour == null) {
            return new ConditionChange(Long.MAX_VALUE, ConditionMapper.intensityText(conditionPeriod.temperature), conditionPeriod.icon);
        }
        // The change can come no later than the period's end or the next hour, whichever is
        // earlier.
        long left = conditionPeriod.end;
        if (left > nextHour.timestamp) {
            left = nextHour.timestamp;
        }
        WeatherCondition condition = nextHour.getCondition();
        // If the next hour shows the same icon, the icon holds until that bound. Otherwise the
        // switch goes halfway between the surrounding hours, so hours at 10:00 and 11:00 give
        // 10:30. It falls back to the bound when the midpoint is at or before now or later than
        // the bound.
        if ((condition != null && conditionPeriod.icon == ConditionMapper.iconCodeOf(condition)) ? true : false) {
            changeTime = left;
        } else {
            HourlyWeatherDataPoint previousHour = surroundingHours.getFirst();
            if (previousHour != null) {
                long midpoint = (previousHour.timestamp + nextHour.timestamp) / 2;
                if (midpoint <= now || midpoint > left) {
                    midpoint = left;
                }
                changeTime = midpoint;
            } else {
                changeTime = left;
            }
        }
        // Estimate when the rounded temperature moves from the period's value to the next hour's value.
        float temperature = conditionPeriod.temperature;
        float nextTemperature = this.useApparentTemperature ? nextHour.apparentTemperature : nextHour.getTemperature();
        if (MathKt.roundToInt(temperature) != MathKt.roundToInt(nextTemperature)) {
            // The threshold is the first rounding boundary crossed, because roundToInt rounds
            // halves upward: 0.5 above the rounded value when rising, just beyond 0.5 below it
            // when falling. Example: period at 20.2, next hour at 22.0 sixty minutes after the
            // period start; threshold 20.5, fraction 0.3 / 1.8 = 1/6, so the crossing lands ten
            // minutes in.
            float threshold = MathKt.roundToInt(temperature) + (temperature > nextTemperature ? -0.501f : 0.5f);
            float range = nextTemperature - temperature;
            if (range == 0.0f) {
                throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
            }
            long start = (long) (conditionPeriod.start + (((threshold - temperature) / range) * (nextHour.timestamp - conditionPeriod.start)));
            // The earlier of the icon change and the temperature change wins.
            if (start <= changeTime) {
                changeTime = start;
            }
        }
        return new ConditionChange(changeTime, ConditionMapper.intensityText(conditionPeriod.temperature), conditionPeriod.icon);
    }

    /**
     * Returns the hourly points just before and just after now, either possibly null. Both are
     * null when now is over 12 hours past the current reading, the list is empty, or now is more
     * than an hour past the last point.
     */
    public final Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> findSurroundingHours(long now) {
        if (now > this.forecast.current.timestamp + 43200000L || this.hourlyPoints.isEmpty() || now > CollectionsKt.last(this.hourlyPoints).timestamp + 3600000L) {
            return new Pair<>(null, null);
        }
        HourlyWeatherDataPoint previousHour = null;
        // The first point strictly after now is the next neighbour and the last one passed is the
        // previous; a now earlier than every point gives a null previous.
        for (HourlyWeatherDataPoint hourlyWeatherDataPoint : this.hourlyPoints) {
            if (hourlyWeatherDataPoint.timestamp > now) {
                return new Pair<>(previousHour, hourlyWeatherDataPoint);
            }
            previousHour = hourlyWeatherDataPoint;
        }
        // Reached when now is before no hour's timestamp within the last hour's grace window. Only
        // the last hour is returned, as the previous neighbour; there is no next one.
        return new Pair<>(CollectionsKt.last(this.hourlyPoints), null);
    }

    /**
     * Returns periods from now to 30 minutes ahead; with firstOnly it stops after the first period
     * it keeps. Without usable minutely data, one period from the interpolated hour covers the
     * window, with probability 0 and not wet.
     */
    public final List getPrecipitationPeriods(boolean firstOnly, long now) {
        long horizon = now + 1800000L;
        if (this.hourlyPoints.isEmpty()) {
            return Collections.emptyList();
        }
        Collection minutely = CollectionsKt.filter(this.forecast.minutely, new MinutelyDataPredicate<>());
        List list;
        if (!minutely.isEmpty()) {
            // Split the minutely data up to the horizon into wet and dry periods.
            ArrayList rainPeriods = new ArrayList<>(3);
            Iterator it = minutely.iterator();
            // periodEnd doubles as a pending-flip marker: it equals periodStart when nothing is
            // pending, otherwise it holds the time a state flip was first seen.
            long periodEnd = now;
            long periodStart = periodEnd;
            Boolean wet = null;
            float maxPrecipitation = 0.0f;
            while (true) {
                if (it.hasNext()) {
                    MinutelyWeatherDataPoint minutelyWeatherDataPoint = (MinutelyWeatherDataPoint) it.next();
                    long time = minutelyWeatherDataPoint.timestamp;
                    if (time <= now) {
                        continue;
                    }
                    // Points at or before now are skipped. The first point past the horizon ends
                    // the scan through the tail below, as does running out of points.
                    if (time <= horizon) {
                        float precipitation = minutelyWeatherDataPoint.precipitation;
                        // A point counts as wet above 0.1 precipitation.
                        boolean isWet = precipitation > 0.1f;
                        if (maxPrecipitation < precipitation) {
                            maxPrecipitation = precipitation;
                        }
                        if (wet == null) {
                            wet = isWet;
                        }
                        // A flip splits the stretch only if the new state is still seen at least 3
                        // minutes after it began; a matching point in between cancels it. Example
                        // with one point per minute: dry until minute 5, then wet. Minute 5 marks
                        // the flip and minute 8 closes [0, 5 min] with amount 0. The tail later
                        // closes [5 min, 30 min] with the wet maximum.
                        if (!Intrinsics.areEqual(wet, isWet)) {
                            if (periodEnd > periodStart) {
                                if (time >= periodEnd + 180000L) {
                                    // The closed stretch had the opposite state of isWet, so it
                                    // keeps the maximum only when it was wet.
                                    rainPeriods.add(new RainPeriod(periodStart, periodEnd, !isWet ? maxPrecipitation : 0.0f));
                                    if (firstOnly) {
                                        break;
                                    }
                                    if (!isWet) {
                                        maxPrecipitation = 0.0f;
                                    }
                                    wet = isWet;
                                    periodStart = periodEnd;
                                }
                            } else {
                                periodEnd = time;
                            }
                        } else if (periodEnd > periodStart) {
                            periodEnd = periodStart;
                        }
                        continue;
                    }
                }
                // The last stretch ends at the horizon and gets an amount only if it was wet; with
                // no points in the window it is a dry stretch from now to the horizon.
                if (!Intrinsics.areEqual(wet, Boolean.TRUE)) {
                    maxPrecipitation = 0.0f;
                }
                rainPeriods.add(new RainPeriod(periodStart, horizon, maxPrecipitation));
                break;
            }
            list = rainPeriods;
        } else {
            list = Collections.emptyList();
        }
        // Empty only when no minutely point passed the filter, since each scan adds at least one
        // stretch.
        if (list.isEmpty()) {
            HourlyWeatherDataPoint interpolated = interpolateHour(now);
            if (interpolated == null) {
                return Collections.emptyList();
            }
            WeatherCondition condition = interpolated.getCondition();
            if (condition != null) {
                return Collections.singletonList(new ConditionPeriod(ConditionMapper.iconCodeOf(condition), this.useApparentTemperature ? interpolated.apparentTemperature : interpolated.getTemperature(), 0.0f, false, now, horizon));
            }
            return Collections.emptyList();
        }
        ArrayList periods = new ArrayList<>(firstOnly ? 1 : list.size());
        ConditionPeriod previousPeriod = null;
        for (RainPeriod rainPeriod : (List<RainPeriod>) list) {
            // Each stretch takes its base values from the hour interpolated at its start;
            // stretches with no such hour or no condition yield no period.
            HourlyWeatherDataPoint hour = interpolateHour(rainPeriod.start);
            ConditionPeriod newPeriod = null;
            WeatherCondition condition;
            if (hour != null && (condition = hour.getCondition()) != null) {
                boolean hourWet = ConditionMapper.categoryOf(condition) != 1;
                Boolean wet = rainPeriod.wet;
                int iconCode;
                // When the minutely state disagrees with the hour's condition, where category 1
                // counts as dry, the icon is rebuilt from a category chosen below.
                if (wet != null && !Intrinsics.areEqual(hourWet, wet)) {
                    int category;
                    found: {
                        // A dry stretch takes category 1. A wet one takes the first non-1 category
                        // among hourly points from one hour before its start to four hours after
                        // its end. Failing that, it takes the first condition of the day whose
                        // date lies up to 24 hours before its start. Failing that, it goes by
                        // apparent temperature: above 2.4 gives 2, below about -0.2 gives 3,
                        // otherwise 4.
                        if (!Intrinsics.areEqual(rainPeriod.wet, Boolean.FALSE)) {
                            LongProgression range = new LongRange(rainPeriod.start - 3600000L, rainPeriod.end + 14400000L);
                            for (HourlyWeatherDataPoint hourlyWeatherDataPoint : this.hourlyPoints) {
                                long first = range.getFirst();
                                long last = range.getLast();
                                long time = hourlyWeatherDataPoint.timestamp;
                                if (first <= time && time <= last) {
                                    WeatherCondition hourCondition = hourlyWeatherDataPoint.getCondition();
                                    if (hourCondition != null) {
                                        category = ConditionMapper.categoryOf(hourCondition);
                                        if (category != 1) {
                                            break found;
                                        }
                                    }
                                }
                            }
                            DailyWeatherDataPoint day = null;
                            for (DailyWeatherDataPoint dailyWeatherDataPoint : this.forecast.daily) {
                                long offset = rainPeriod.start - dailyWeatherDataPoint.date;
                                if (0L <= offset && offset < 86400001L) {
                                    day = dailyWeatherDataPoint;
                                    break;
                                }
                            }
                            WeatherCondition dayCondition;
                            if (day != null) {
                                dayCondition = CollectionsKt.firstOrNull(day.conditions);
                            } else {
                                dayCondition = null;
                            }
                            if (dayCondition == null || (category = ConditionMapper.categoryOf(dayCondition)) == 1) {
                                float apparentTemperature = hour.apparentTemperature;
                                if (apparentTemperature > 2.4f) {
                                    category = 2;
                                } else if (apparentTemperature < -0.19999999f) {
                                    category = 3;
                                } else {
                                    category = 4;
                                }
                            }
                        } else {
                            category = 1;
                        }
                    }
                    float amount = rainPeriod.amount;
                    int ordinal = CategoryOrdinals.ordinal(category);
                    if (ordinal == 0) {
                        iconCode = R.drawable.ic_weather_cloudy;
                    } else if (ordinal == 1) {
                        // Intensity follows the stretch's maximum minutely amount: up to 2.5
                        // light, up to 7.6 moderate, above that heavy.
                        iconCode = amount <= 2.5f ? R.drawable.ic_weather_rain_light : amount <= 7.6f ? R.drawable.ic_weather_rain_moderate : R.drawable.ic_weather_rain_heavy;
                    } else if (ordinal == 2) {
                        iconCode = R.drawable.ic_weather_snow;
                    } else if (ordinal == 3) {
                        iconCode = R.drawable.ic_weather_sleet;
                    } else {
                        iconCode = R.drawable.ic_weather_thunderstorm;
                    }
                } else {
                    iconCode = ConditionMapper.iconCodeOf(condition);
                }
                float temperature = this.useApparentTemperature ? hour.apparentTemperature : hour.getTemperature();
                // Probability is pulled to agree with the minutely state: a wet stretch gets at
                // least 0.5, a dry one at most 0.5, and an unknown state keeps the hour's value.
                float probability = wet == null ? hour.precipitationProbability : Intrinsics.areEqual(wet, true) ? hour.precipitationProbability < 0.5f ? 0.5f : hour.precipitationProbability : hour.precipitationProbability > 0.5f ? 0.5f : hour.precipitationProbability;
                if (wet != null) {
                    hourWet = wet.booleanValue();
                }
                newPeriod = new ConditionPeriod(iconCode, temperature, probability, hourWet, rainPeriod.start, rainPeriod.end);
            }
            if (newPeriod != null) {
                // A period with the same probability as the last kept one is skipped, not merged,
                // so its time range is absent from the result.
                if (previousPeriod == null || previousPeriod.probability != newPeriod.probability) {
                    periods.add(newPeriod);
                    if (firstOnly) {
                        return periods;
                    }
                    previousPeriod = newPeriod;
                }
            }
        }
        return periods;
    }

    /**
     * Returns a point for now blended linearly from its hourly neighbours, the single neighbour
     * when only one exists, or null when there is none.
     */
    public final HourlyWeatherDataPoint interpolateHour(long now) {
        Pair<HourlyWeatherDataPoint, HourlyWeatherDataPoint> surroundingHours = findSurroundingHours(now);
        HourlyWeatherDataPoint before = surroundingHours.getFirst();
        HourlyWeatherDataPoint after = surroundingHours.getSecond();
        if (before != null) {
            if (after == null) {
                return before;
            }
            long beforeTime = before.timestamp;
            long afterTime = after.timestamp;
            if (beforeTime != afterTime) {
                if (!(beforeTime < afterTime)) {
                    throw new IllegalArgumentException((beforeTime + " > " + afterTime).toString());
                }
                if (!(beforeTime <= now && now <= afterTime)) {
                    throw new IllegalArgumentException(("now (" + now + ") not in between " + beforeTime + " and " + afterTime).toString());
                }
                long span = afterTime - beforeTime;
                if (span != 0) {
                    // Example: neighbours at 10:00 and 11:00 with apparent temperatures 10 and 14
                    // and now at 10:15 give fraction 0.25 and temperature 11.
                    float fraction = (float) (now - beforeTime) / ((float) span);
                    float beforeTemperature = before.apparentTemperature;
                    float temperature = interpolate(after.apparentTemperature, beforeTemperature, fraction, beforeTemperature);
                    float beforePrecipitation = before.precipitation;
                    float precipitation = interpolate(after.precipitation, beforePrecipitation, fraction, beforePrecipitation);
                    // Conditions are not blended: the earlier neighbour's is used below the
                    // halfway point, the later one's from it on.
                    WeatherCondition condition = fraction < 0.5f ? before.getCondition() : after.getCondition();
                    List conditions = condition != null ? Collections.singletonList(condition) : Collections.emptyList();
                    float beforeProbability = before.precipitationProbability;
                    return new HourlyWeatherDataPoint(now / 1000, temperature, precipitation, interpolate(after.precipitationProbability, beforeProbability, fraction, beforeProbability), conditions);
                }
                throw new IllegalArgumentException("Can't reverse interpolate with domain size of 0");
            }
        }
        return after;
    }

    /** The value a fraction of the way from start to end (the repeated start is the caller's form). */
    private static float interpolate(float end, float start, float fraction, float from) {
        return from + (end - start) * fraction;
    }
}
