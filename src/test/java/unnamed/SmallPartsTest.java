package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void mapTypeReferenceParsesAStringMap() {
        HashMap<String, String> map = JSON.parseObject("{\"a\":\"1\",\"b\":2}", new MapTypeReference());
        assertEquals("1", map.get("a"));
        assertEquals("2", map.get("b"));
    }

    @Test
    public void eventLoopIsOnePerThreadAndBoundToIt() throws Exception {
        ThreadEventLoop mine = EventLoopHolder.getEventLoop();
        assertSame(mine, EventLoopHolder.getEventLoop());
        assertSame(Thread.currentThread(), ((ThreadBoundEventLoop) mine).thread);
        AtomicReference<ThreadEventLoop> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(EventLoopHolder.getEventLoop()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
        assertSame(thread, ((ThreadBoundEventLoop) other.get()).thread);
    }

    @Test
    public void constantListValueReturnsTheComputedTypeForEveryKind() {
        ModuleDescriptor module = new ModuleDescriptor() { };
        for (String name : new String[] {null, "kotlin.Int", "kotlin.Array", "kotlin.String"}) {
            AdType type = typeOf(name);
            ConstantListValue value = new ConstantListValue(Collections.emptyList(), m -> m == module ? type : null);
            assertSame(type, value.getType(module));
        }
        try {
            new ConstantListValue(null, m -> null);
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("value"));
            return;
        }
        throw new AssertionError("null value accepted");
    }

    private static AdType typeOf(String fqName) {
        ClassifierDescriptor classifier = fqName == null ? null : () -> fqName;
        AdType.Constructor constructor = () -> classifier;
        return () -> constructor;
    }

    @Test
    public void memoryCacheLoadsGetNoAnimationOthersOneCachedCrossFade() {
        DrawableTransitionFactory factory = new DrawableTransitionFactory(300, true);
        assertSame(NoAnimationTransition.INSTANCE, factory.buildTransition(DataSource.MEMORY_CACHE, true));
        Transition<Drawable> remote = factory.buildTransition(DataSource.REMOTE, true);
        assertSame(remote, factory.buildTransition(DataSource.LOCAL, false));
        assertEquals(300, ((CrossFadeFactory) remote).duration);
        assertTrue(((CrossFadeFactory) remote).isCrossFadeEnabled);
    }

    @Test
    public void ebmlReaderReadsBigEndianUnsignedValues() throws Exception {
        byte[] data = {(byte) 0xFF, 0x01, 0x02};
        ExtractorInput input = (target, offset, length) -> System.arraycopy(data, 0, target, offset, length);
        EbmlReader reader = new EbmlReader();
        assertEquals(0xFF0102L, reader.readUnsignedLong(input, 3));
        assertEquals(0xFFL, reader.readUnsignedLong(input, 1));
    }

    @Test
    public void playerEventsReachTheListener() {
        List<String> calls = new ArrayList<>();
        Player.oO00O0o0 listener = new Player.oO00O0o0() {
            @Override
            public void oO00o0O(int state) {
                calls.add("state " + state);
            }

            @Override
            public void o0o00000(boolean playWhenReady, int playbackState) {
                calls.add("play " + playWhenReady + " " + playbackState);
            }
        };
        PlayerEventState state = new PlayerEventState(3, true, 2);
        new PlayerStateAction(state).invoke(listener);

        PlayerController controller = new PlayerController();
        controller.eventDispatcher.listeners.add(listener);
        controller.eventDispatcher.events.put(22, new PlayerEventInvoker(state));
        new PlayerEventAction(new ControllerHolder(controller)).onEvent(new PlayerSession(), null);

        assertEquals(List.of("state 3", "play true 2"), calls);
    }

    @Test
    public void fileRandomWriterWritesThroughAndClosesBoth() throws Exception {
        File file = File.createTempFile("writer", ".bin");
        FileRandomWriter writer = new FileRandomWriter(file);
        writer.randomAccessFile.seek(2);
        writer.outputStream.write(new byte[] {7, 8});
        writer.close();
        assertEquals(4, Files.readAllBytes(file.toPath()).length);
        assertFalse(writer.fileDescriptor.valid());
    }
}
