/*
 * A single Function whose kind field picks one of many unrelated conversions, used as mapping or
 * factory steps in streams. Some kinds just cast or read a field, such as node text, a src
 * attribute or a JSON object under a key. Others build new objects: video and audio streams from
 * extracted formats, thumbnail images with a quality bucket, locale info, or a ValueRangeSet
 * merged from a builder's ranges. Kinds 2 and 5 ignore their input and return a fresh empty
 * collection on every call. Any kind above 28 falls to the default, which reads the "value" string
 * from a JSON map.
 */
package app.tv.mapper;

import com.google.common.base.Preconditions;

import collect.Bound;
import collect.CollectionBuilder;
import collect.CollectionUtils;
import collect.CommandButtonList;
import collect.ElementEntry;
import collect.KeyEntry;
import collect.MediaButtonPreferencesUtil;
import collect.PeekIterator;
import collect.RangeOrdering;
import collect.RangeSetBuilder;
import collect.ValueRange;
import collect.ValueRangeSet;

import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;

import common.MediaItem;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.RemoteDevice;

public final class StreamMapper implements Function {
    /**
     * Fixed at construction; selects the switch branch used by every apply call.
     */
    public final int kind;
    public StreamMapper(int kind) { this.kind = kind; }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((dom.TypedSource) (dom.Node) input).text();
            case 1:
                return ((dom.Node) input).outerHtml();
            case 2:
                return new WeakHashMap<dom.Node, dom.Node>();
            case 3:
                // Looks up the app's device wrapper for a discovered remote device.
                return com.fongmi.android.tv.bean.Device.get(
                        (RemoteDevice) (Device) input);
            case 4:
                return (RemoteDevice) (Device) input;
            case 5:
                // A new list on each call, so callers never share one instance.
                return new ArrayList<>();
            case 6:
                return (String) input;
            case 7:
                return ((stream.VideoStream) input).resolution;
            case 8:
                Locale given = (Locale) input;
                // Keeps only the language and country codes; any variant or script of the given
                // locale is dropped.
                return new locale.LocaleInfo(given.getLanguage(), given.getCountry());
            case 9:
                return (ChronoUnit) ((Map.Entry<?, ?>) input).getKey();
            case 10:
                // prefers the cached item with the same id, if there is one
                MediaItem item = (MediaItem) input;
                try {
                    MediaItem remote = cache.MediaItemCache.find(item.mediaId);
                    // Falls back to the input item when no cached entry exists, and also when the
                    // cache lookup throws any exception.
                    return remote != null ? remote : item;
                } catch (Exception e) {
                    return item;
                }
            case 11:
                return ((dom.TypedSource) (dom.Node) input).attr("src");
            case 12:
                return ((dom.TypedSource) (dom.Node) input).select("tag").stream();
            case 13:
                return new parse.ElementItem((dom.TypedSource) (dom.Node) input);
            case 14:
                return (sheet.BottomSheetFragment) (fragment.HostFragment) input;
            case 15:
                return (json.JsonMap) json.JsonMap.class.cast(input);
            case 16:
                return ((json.JsonMap) input).getObject("urls");
            case 17:
                extract.StreamFormat videoFormat = (extract.StreamFormat) input;
                // Width and height are read from positions 0 and 1 of the videoSize array, so that
                // array needs at least two entries.
                json.JsonList dimensions = videoFormat.info.getArray("videoSize");
                stream.VideoStreamBuilder videoStream = new stream.VideoStreamBuilder();
                // Delivery method 1 is the default; the hls branch below changes it to 3.
                videoStream.deliveryMethod = 1;
                json.JsonMap video = videoFormat.data;
                // A missing tech key gives an id of a single space.
                videoStream.id = video.getString("tech", " ");
                videoStream.content = video.getString("url", null);
                videoStream.isUrl = true;
                videoStream.videoOnly = false;
                Object videoWidth = dimensions.get(0);
                Object videoHeight = dimensions.get(1);
                // Non-numeric entries count as 0; for example [1280, 720] gives "1280x720" and
                // [null, 720] gives "0x720".
                videoStream.resolution = (videoWidth instanceof Number ? ((Number) videoWidth).intValue() : 0) + "x"
                        + (videoHeight instanceof Number ? ((Number) videoHeight).intValue() : 0);
                String videoType = videoFormat.type;
                // HLS streams return before a media format is set, so only non-HLS types get one
                // from fromName.
                if ("hls".equals(videoType)) {
                    videoStream.deliveryMethod = 3;
                    return videoStream.build();
                }
                videoStream.mediaFormat = format.MediaFormat.fromName(videoType);
                return videoStream.build();
            case 18:
                extract.StreamFormat audioFormat = (extract.StreamFormat) input;
                audio.CommandButtonBuilder audioStream = new audio.CommandButtonBuilder();
                audioStream.id = audioFormat.data.getString("tech", " ");
                audioStream.content = audioFormat.data.getString("url", null);
                audioStream.isUrl = true;
                // Bitrate is set to -1 because the format data gives no bitrate.
                audioStream.bitrate = -1;
                String audioType = audioFormat.type;
                if ("hls".equals(audioType)) {
                    audioStream.deliveryMethod = 3;
                    return audioStream.build();
                }
                audioStream.mediaFormat = format.MediaFormat.fromName(audioType);
                return audioStream.build();
            case 19:
                json.JsonMap thumbnails = (json.JsonMap) input;
                // Walks the entries of the "urls" object, keeps those accepted by EntryPredicate
                // kind 7 and maps them with EntryMapper kind 2, which also receives the whole
                // thumbnails map.
                return thumbnails.getObject("urls").entrySet().stream()
                        .filter(new filter.EntryPredicate(7))
                        .map(new convert.EntryMapper(thumbnails, 2));
            case 20:
                // Converts milliseconds to seconds with one decimal, for example 1500 gives
                // "1.5s"; the default locale decides the decimal separator, so some locales print
                // "1,5s".
                return String.format(Locale.getDefault(), "%.1fs",
                        ((Float) input) / 1000.0f);
            case 21:
                json.JsonMap entry = (json.JsonMap) input;
                // A missing id becomes the string "-1" and a missing playlistUrl becomes "", and
                // the stream is always built as MPEG-4 with delivery method 3.
                String streamId = String.valueOf(entry.getInt(-1, "id"));
                String streamUrl = entry.getString("playlistUrl", "");
                if (streamId == null)
                    throw new IllegalStateException("The identifier of the video stream has been not set or is null."
                            + " If you are not able to get an identifier, use the static constant ID_UNKNOWN of the Stream class.");
                if (streamUrl == null)
                    throw new IllegalStateException("The content of the video stream has been not set or is null."
                            + " Please specify a non-null one with setContent.");
                return new stream.VideoStream(streamUrl, true, format.MediaFormat.MPEG_4, 3, "", false,
                        null);
            case 22:
                // sorts the builder's ranges, joins connected ones and rejects overlapping ones
                ArrayList ranges = ((RangeSetBuilder) input).ranges;
                int size = ranges.size();
                // The output array starts at the input count; each emitted range consumes at least
                // one input range.
                CollectionUtils.checkNonnegative(size, "initialCapacity");
                Object[] elements = new Object[size];
                // Sorts the builder's own list in place, so the builder's ranges stay reordered
                // after this call.
                Collections.sort(ranges, RangeOrdering.INSTANCE);
                Iterator iterator = ranges.iterator();
                PeekIterator peeking;
                if (iterator instanceof PeekIterator) {
                    peeking = (PeekIterator) iterator;
                } else {
                    peeking = new PeekIterator(iterator);
                }
                int count = 0;
                while (peeking.hasNext()) {
                    ValueRange range = (ValueRange) peeking.next();
                    while (peeking.hasNext()) {
                        // Fills the peek slot directly, so peeked holds the next range without
                        // advancing past it.
                        if (!peeking.hasPeeked) {
                            peeking.peeked = peeking.iterator.next();
                            peeking.hasPeeked = true;
                        }
                        ValueRange next = (ValueRange) peeking.peeked;
                        Bound lower = range.lowerBound;
                        Bound upper = range.upperBound;
                        Bound nextUpper = next.upperBound;
                        Bound nextLower = next.lowerBound;
                        // Disconnected ranges end the merge run; for example, with range [1,2) and
                        // next [5,8), next's lower 5 lies past upper 2, so the loop breaks and
                        // [1,2) is emitted alone.
                        if (lower.compare(nextUpper) > 0 || nextLower.compare(upper) > 0) {
                            break;
                        }
                        // Computes the intersection of the two connected ranges: one range if it
                        // lies inside the other, otherwise the larger lower bound paired with the
                        // smaller upper bound.
                        int lowerOrder = lower.compare(nextLower);
                        Bound intersectionUpper = next.upperBound;
                        int upperOrder = upper.compare(intersectionUpper);
                        ValueRange intersection;
                        if (lowerOrder >= 0 && upperOrder <= 0) {
                            intersection = range;
                        } else if (lowerOrder <= 0 && upperOrder >= 0) {
                            intersection = next;
                        } else {
                            if (lowerOrder >= 0) {
                                nextLower = lower;
                            }
                            if (upperOrder <= 0) {
                                intersectionUpper = upper;
                            }
                            Preconditions.checkArgument(nextLower.compare(intersectionUpper) <= 0,
                                    "intersection is undefined for disconnected ranges %s and %s",
                                    range,
                                    next);
                            intersection = new ValueRange(nextLower, intersectionUpper);
                        }
                        // Connected ranges may only share an endpoint. For example, [1,3) and
                        // [3,5) meet only at 3 and join into [1,5), while [1,4) and [3,5) throw
                        // IllegalArgumentException.
                        Preconditions.checkArgument(intersection.lowerBound.equals(intersection.upperBound),
                                "Overlapping ranges not permitted but found %s overlapping %s",
                                range,
                                next);
                        // Consumes the range just peeked and joins it into the current one by
                        // span.
                        ValueRange following = (ValueRange) peeking.next();
                        int lowerSpan = lower.compare(following.lowerBound);
                        Bound followingUpper = following.upperBound;
                        int upperSpan = upper.compare(followingUpper);
                        // If the current range already encloses the following one, nothing
                        // changes; if the following one encloses it, that range takes over.
                        if (lowerSpan <= 0 && upperSpan >= 0) {
                            continue;
                        }
                        if (lowerSpan >= 0 && upperSpan <= 0) {
                            range = following;
                            continue;
                        }
                        // Otherwise the union keeps the smaller lower bound and the larger upper
                        // bound.
                        if (lowerSpan > 0) {
                            lower = following.lowerBound;
                        }
                        if (upperSpan < 0) {
                            upper = followingUpper;
                        }
                        range = new ValueRange(lower, upper);
                    }
                    Objects.requireNonNull(range);
                    int length = elements.length;
                    int newCount = count + 1;
                    // Grows the output array through the builder's capacity rule when count would
                    // pass its length.
                    int capacity = CollectionBuilder.expandedCapacity(length, newCount);
                    if (capacity > elements.length) {
                        elements = Arrays.copyOf(elements, capacity);
                    }
                    elements[count] = range;
                    count = newCount;
                }
                CommandButtonList list = MediaButtonPreferencesUtil.fromArray(count, elements);
                // No ranges give the EMPTY set, a single range equal to ALL gives the ALL set, and
                // anything else is wrapped in a new ValueRangeSet.
                return list.isEmpty() ? ValueRangeSet.EMPTY
                        : list.count == 1 && ((ValueRange) CollectionUtils.getOnlyElement(list)).equals(ValueRange.ALL)
                        ? ValueRangeSet.ALL : new ValueRangeSet(list);
            case 23:
                return ((ElementEntry) input).getElement();
            case 24:
                return ((KeyEntry) input).getKey();
            case 25:
                String text = (String) input;
                Matcher matcher = util.TextPatterns.PATTERN.matcher(
                        text);
                // Returns the first capture group of the first match anywhere in the text, or the
                // whole input unchanged when there is none.
                return matcher.find() ? matcher.group(1) : text;
            case 26:
                return ((json.JsonMap) input).getObject("singleActionEmergencySupportRenderer");
            case 27:
                json.JsonMap thumb = (json.JsonMap) input;
                // Missing height or width read as -1.
                int height = thumb.getInt(-1, "height");
                String url = util.UrlUtils.fixUrl(thumb.getString("url", null));
                int width = thumb.getInt(-1, "width");
                int quality;
                // Quality buckets by height: zero, negative or missing gives 4, below 175 gives 3,
                // 720 and up gives 1, and anything else, such as 480, gives 2.
                if (height <= 0) quality = 4;
                else if (height < 175) quality = 3;
                else if (height >= 720) quality = 1;
                else quality = 2;
                return new format.Image(height, url, width, quality);
            case 28:
                return ((json.JsonMap) input).getArray("params").stream();
            default:
                // Any kind outside 0 to 28 lands here and yields the "value" string, or null when
                // it is absent.
                return ((json.JsonMap) input).getString("value", null);
        }
    }
}
