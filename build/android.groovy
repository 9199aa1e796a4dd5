// Build step (generate-sources): adds the stand-ins' source root, unpacks the AndroidX and other
// .aar dependencies (their classes.jar goes on the class paths, their res/ to aapt), runs aapt to make
// R and the resource package, and writes Robolectric's test config.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource

ant.project.buildListeners.each { it.messageOutputLevel = 1 }  // warnings only

def base = project.basedir
def target = new File(project.build.directory)

def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

// aapt v1 (framework API 29) rejects three forms in newer aars' values: rewrite the unpacked copies.
def patchValues = { File dir ->
    dir.eachFileMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def p = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                     .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                     .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                     .replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            if (p != t) f.write(p, 'UTF-8')
        }
    }
}

def aarRoot = new File(target, 'aars')
def resDirs = []
def extraPackages = new LinkedHashSet()
def added = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        ant.unzip(src: a.file, dest: dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) patchValues(res)
    }
    a.artifactHandler = jarHandler
    a.file = new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { j ->
        def la = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar', a.version, a.scope, 'jar', null, jarHandler)
        la.file = j
        added << la
    }
    if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (m.find()) extraPackages << m.group(1)
    }
}
if (added) project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added)

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def gen = new File(target, 'generated-sources/r')
ant.delete(dir: gen, quiet: true)
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['frameworkRes'], '-J', gen.path, '-F', apk.path]
cmd += ['-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
extraPackages.remove('com.dratedor.xyrl')
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
def proc = cmd.execute()
def sout = new StringBuilder(), serr = new StringBuilder()
proc.waitForProcessOutput(sout, serr)
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + sout + serr)
project.addCompileSourceRoot(gen.path)

def cfgDir = new File(target, 'generated-test-config')
def cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=com.dratedor.xyrl\n"
def r = new Resource()
r.directory = cfgDir.path
project.addTestResource(r)
