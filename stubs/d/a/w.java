package d.a;

/** Stands in for kotlinx.coroutines' CoroutineDispatcher (obfuscated d.a.w), the base of i0. */
public abstract class w {
}
