// Stand-in for Fabric Loader's launcher: a java agent that applies the mixin configs named in each
// fabric.mod.json through the real Mixin library.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	public static int errors = 0;

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		MixinBootstrap.init();
		FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
		// The side is fixed to client, while Fabric sets it from the environment it runs in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = AgentMixinService.factory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (name == null || loader == null) return null;
				try {
					byte[] result = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
					return Arrays.equals(result, bytes) ? null : result;
				} catch (Throwable t) {
					errors++;
					System.err.println("[mixin] error in " + name + ": " + t);
					t.printStackTrace();
					return null;
				}
			}
		});
	}
}
